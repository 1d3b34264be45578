/*
 * Reads an XML circuit description into a tree of gate containers and a quantum register, then
 * installs both as the simulation's static circuit and register. parse opens the file with a DOM
 * parser that has external entities turned off and reads the root's numberofqubits attribute. It
 * then calls parseChildNodes, which recurses through the element tree, matches each element name
 * case-insensitively, and appends the gate it builds to the current container; Prep elements go to
 * the register instead. Named defContainer blocks are stored in a shared list so that a later
 * useContainer element can clone them onto other qubits. parseQubitString turns space-separated
 * integer attributes into int arrays.
 */
package Quark2.ParseXML;

import Quark2.Gates.GateContainer;
import Quark2.Gates.Implementation.CCNot;
import Quark2.Gates.Implementation.CNot;
import Quark2.Gates.Implementation.Function;
import Quark2.Gates.Implementation.GateStyle;
import Quark2.Gates.Implementation.Hadamard;
import Quark2.Gates.Implementation.IGate;
import Quark2.Gates.Implementation.MatrixGate;
import Quark2.Gates.Implementation.Measure;
import Quark2.Gates.Implementation.Permutation;
import Quark2.Gates.Implementation.SetTo0;
import Quark2.Gates.Implementation.SetTo1;
import Quark2.Gates.Implementation.SigmaX;
import Quark2.Gates.Implementation.SigmaY;
import Quark2.Gates.Implementation.SigmaZ;
import Quark2.Gates.Implementation.SpecialGate;
import Quark2.Gates.Prep;
import Quark2.Gates.QuantumRegister;
import Quark2.Simulation;
import Quark2.Tool.RootsofUnity;

import com.ibm.xml.parsers.DOMParser;
import com.imsl.math.Complex;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class ParseXML {
	
	/**
	 * Containers from defContainer elements, kept in document order; nothing here clears the list,
	 * so on a second parse with the same object the earlier definitions are still found by name.
	 */
	private Vector definitions=new Vector();
	/**
	 * Set from the root element before any child is parsed; every gate constructor and the
	 * MatrixGate permutation arrays are sized from it.
	 */
	private int numberOfQubits;
	
    public void parse(File f, Simulation simulation) throws Exception{
	try {
		GateContainer neuerSchaltkreis=new GateContainer("Circuit",0);
		// Parser wird initialisiert
                DOMParser parser = new DOMParser();
                // Externe Entities nicht auflösen
                try {
                    // Keeps DOCTYPE references to outside resources from being loaded; if the
                    // parser rejects a feature the exception is swallowed and parsing goes on with
                    // the parser's defaults.
                    parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                } catch (Exception fe) {}
		InputSource IS=new InputSource(new BufferedReader(new FileReader(f)));
                // Parser Instanz öffnet die XML-Datei und führt das Parsing durch
		parser.parse(IS);
                // Objekt enthält die Hierarchie der XML-Datei
                Document doc = parser.getDocument();
                // Objekt steht für das Wurzelelement der Hierarchie
                Element root = doc.getDocumentElement();
		// A missing attribute makes getNodeValue throw a NullPointerException and a non-integer
		// throws NumberFormatException; both reach the last catch, which prints and rethrows.
		numberOfQubits=Integer.parseInt(root.getAttributes().getNamedItem("numberofqubits").getNodeValue());
		QuantumRegister QR=new QuantumRegister(numberOfQubits);
		// Top-level containers get level 1 and each nested Container or defContainer passes
		// level+1 to its own children.
		parseChildNodes(root,neuerSchaltkreis,1,QR); 
		// Runs only after the whole tree is walked, so every Prep element, at any depth, is
		// already in QR.
		QR.doPreparedState();
		// Circuit and register are replaced only once the whole file has been read.
		Simulation.GC=neuerSchaltkreis;
		Simulation.QZ=QR;
     } // Ende von try
     catch (SAXException se){
        // Fehler bei der XML-Verarbeitung
        se.printStackTrace();
        // Rethrown after printing so the caller learns the load failed.
        throw se;
     }
     catch (IOException ioe){
        // Fehler bei der XML-Datei
        ioe.printStackTrace();
        throw ioe;
     } catch (Exception e) {System.out.println(e); throw e;}
	}

	
    /**
     * Each name test is a separate if with no else, so every child is checked against every gate
     * name; text, comment and unknown nodes match none and are skipped. Gates are appended to GC
     * in document order.
     */
    private void parseChildNodes(Node root, GateContainer GC, int ebene, QuantumRegister QR) throws Exception{
    	NodeList nodelist= root.getChildNodes();
      for (int i=0;i<nodelist.getLength();i++){
		if (nodelist.item(i).getNodeName().equalsIgnoreCase("Function")){
			Node xbitsnode=nodelist.item(i).getAttributes().getNamedItem("xbits");
			// A missing xbits, ybits or values attribute fails here with a NullPointerException
			// before parseQubitString is reached.
			int[] xbits=parseQubitString(xbitsnode.getNodeValue());
			Node ybitsnode=nodelist.item(i).getAttributes().getNamedItem("ybits");
			int[] ybits=parseQubitString(ybitsnode.getNodeValue());
			Node valuenode=nodelist.item(i).getAttributes().getNamedItem("values");	
			int[] values=parseQubitString(valuenode.getNodeValue());
			Function f=new Function(numberOfQubits,xbits,ybits,values);
			GC.addGateComponent(f); }
		 if (nodelist.item(i).getNodeName().equalsIgnoreCase("Permutation")){
			Node permutation=nodelist.item(i).getAttributes().getNamedItem("permutation");
			int[] perm=parseQubitString(permutation.getNodeValue());
		    GC.addGateComponent(new Permutation(numberOfQubits, perm)); }	   
		  if (nodelist.item(i).getNodeName().equalsIgnoreCase("iGate")){
		  	int targetqubit=Integer.parseInt(nodelist.item(i).getAttributes().getNamedItem("targetqubit").getNodeValue());
		   GC.addGateComponent(new IGate(numberOfQubits, targetqubit)); }
		   if (nodelist.item(i).getNodeName().equalsIgnoreCase("Measure")){
		  	int targetqubit=Integer.parseInt(nodelist.item(i).getAttributes().getNamedItem("targetqubit").getNodeValue());
		   GC.addGateComponent(new Measure(numberOfQubits, targetqubit)); }
		  if (nodelist.item(i).getNodeName().equalsIgnoreCase("SetTo1")){
		  	int targetqubit=Integer.parseInt(nodelist.item(i).getAttributes().getNamedItem("targetqubit").getNodeValue());
		   GC.addGateComponent(new SetTo1(numberOfQubits, targetqubit)); }
		  if (nodelist.item(i).getNodeName().equalsIgnoreCase("SetTo0")){
		  	int targetqubit=Integer.parseInt(nodelist.item(i).getAttributes().getNamedItem("targetqubit").getNodeValue());
		   GC.addGateComponent(new SetTo0(numberOfQubits, targetqubit)); }
	      if (nodelist.item(i).getNodeName().equalsIgnoreCase("SigmaZ")){
		  	int targetqubit=Integer.parseInt(nodelist.item(i).getAttributes().getNamedItem("targetqubit").getNodeValue());
		   GC.addGateComponent(new SigmaZ(numberOfQubits, targetqubit)); }
		  if (nodelist.item(i).getNodeName().equalsIgnoreCase("SigmaY")){
		  	int targetqubit=Integer.parseInt(nodelist.item(i).getAttributes().getNamedItem("targetqubit").getNodeValue());
		   GC.addGateComponent(new SigmaY(numberOfQubits, targetqubit)); }
		  if (nodelist.item(i).getNodeName().equalsIgnoreCase("SigmaX")){
		  	int targetqubit=Integer.parseInt(nodelist.item(i).getAttributes().getNamedItem("targetqubit").getNodeValue());
		   GC.addGateComponent(new SigmaX(numberOfQubits, targetqubit)); }
		  if (nodelist.item(i).getNodeName().equalsIgnoreCase("CCNot")){
		  	int targetqubit=Integer.parseInt(nodelist.item(i).getAttributes().getNamedItem("targetqubit").getNodeValue());
		   int controlqubit1=Integer.parseInt(nodelist.item(i).getAttributes().getNamedItem("controlqubit1").getNodeValue());
		   int controlqubit2=Integer.parseInt(nodelist.item(i).getAttributes().getNamedItem("controlqubit2").getNodeValue());
		   GC.addGateComponent(new CCNot(numberOfQubits, targetqubit, controlqubit1, controlqubit2)); }
		  if (nodelist.item(i).getNodeName().equalsIgnoreCase("CNot")){
		  	int targetqubit=Integer.parseInt(nodelist.item(i).getAttributes().getNamedItem("targetqubit").getNodeValue());
		   int controlqubit=Integer.parseInt(nodelist.item(i).getAttributes().getNamedItem("controlqubit").getNodeValue());
		   GC.addGateComponent(new CNot(numberOfQubits, targetqubit, controlqubit)); }
		  if (nodelist.item(i).getNodeName().equalsIgnoreCase("Hadamard")){
		  	int targetqubit=Integer.parseInt(nodelist.item(i).getAttributes().getNamedItem("targetqubit").getNodeValue());
		   GC.addGateComponent(new Hadamard(numberOfQubits, targetqubit)); }
		  if (nodelist.item(i).getNodeName().equalsIgnoreCase("Container")){
		   	// The placeholder name "test" is replaced by the required name attribute. The children
		   	// are parsed into ngc first, then ngc is added, so the container keeps its place in
		   	// document order.
		   	GateContainer ngc=new GateContainer("test",ebene);
		   	ngc.collapsed=false;
			String name = nodelist.item(i).getAttributes().getNamedItem("name").getNodeValue();
			ngc.name=name; 
		   parseChildNodes(nodelist.item(i),ngc,ebene+1,QR);
		   GC.addGateComponent(ngc); }
        if (nodelist.item(i).getNodeName().equalsIgnoreCase("Prep")){
		   	  	 int number = Integer.parseInt(nodelist.item(i).getAttributes().getNamedItem("number").getNodeValue());
		  		 Complex rootOfUnity=RootsofUnity.parseRootOfUnity(nodelist.item(i).getAttributes().getNamedItem("value").getNodeValue());
		   		QR.add(new Prep(number,rootOfUnity)); }
		  // Parsed exactly like Container, but the result goes to definitions instead of the
		  // circuit, so it adds no gate where it appears.
		  if (nodelist.item(i).getNodeName().equalsIgnoreCase("defContainer")){
		   	GateContainer ngc=new GateContainer("test",ebene);
		   	ngc.collapsed=false;
			String name = nodelist.item(i).getAttributes().getNamedItem("name").getNodeValue();
			ngc.name=name; 
		   parseChildNodes(nodelist.item(i),ngc,ebene+1,QR);
		   definitions.add(ngc); }
		  if (nodelist.item(i).getNodeName().equalsIgnoreCase("useContainer")){
			String name = nodelist.item(i).getAttributes().getNamedItem("name").getNodeValue();
			Node qubits=nodelist.item(i).getAttributes().getNamedItem("qubits");
			// The "0 " prefix puts a 0 at index 0, so the listed qubits start at index 1:
			// qubits="3 1" gives {0,3,1}.
			int[] qbs=parseQubitString("0 "+qubits.getNodeValue());
			for (Enumeration e=definitions.elements();e.hasMoreElements();) {
				GateContainer g=(GateContainer) e.nextElement();
				// Every definition with this name is cloned and added, so duplicates add several
				// gates; a name with no earlier definition adds nothing and reports no error.
				if (g.name.equals(name)) {
					GateContainer ngc=(GateContainer)g.clone();
					ngc.settoQubits(qbs);
		   			GC.addGateComponent(ngc); }
		   			}		
		   }
		   if (nodelist.item(i).getNodeName().equalsIgnoreCase("MatrixGate")){
				Node noden;
			   	noden=nodelist.item(i).getAttributes().getNamedItem("name");
				String name;
				// A missing name attribute, or one with no value, falls back to "U".
				if (noden==null) name="U"; else name = noden.getNodeValue();
				if (name==null) name="U";
				int[] C0=null; int[] C1=null;
				double fac;
				Node controlledbyzero=nodelist.item(i).getAttributes().getNamedItem("controlledbyzero");
				// Missing control attributes become empty arrays, so the loops that map controls
				// below do nothing.
				if (controlledbyzero==null) {System.out.println("Control=null0"); C0= new int[0];} 
				else {C0=parseQubitString(controlledbyzero.getNodeValue());}
				Node controlledbyone=nodelist.item(i).getAttributes().getNamedItem("controlledbyone");
				if (controlledbyone==null) {System.out.println("Control=null1"); C1= new int[0];} 
				else {C1=parseQubitString(controlledbyone.getNodeValue());}
				fac=1;
				Node factor=nodelist.item(i).getAttributes().getNamedItem("factor");
				// Defaults to 1; every matrix entry read below is multiplied by it.
				if (factor!=null) fac=Double.parseDouble(factor.getNodeValue());
				Node targetqubits=nodelist.item(i).getAttributes().getNamedItem("targetqubits");
				int[] tq=parseQubitString(targetqubits.getNodeValue());
				int dimension=tq.length;
				int[] perm=new int[numberOfQubits];
				int[] invers=new int[numberOfQubits];
				// Builds a 1-based permutation that sends the target qubits, in listed order, to
				// the last positions and packs the others in front in their original order. With 4
				// qubits and targetqubits="2 4": perm[1]=3, perm[3]=4, then the zero slots get 1
				// and 2, giving {1,3,2,4}.
				for (int ii=0; ii<dimension;ii++) {perm[tq[ii]-1]=numberOfQubits-dimension+ii+1;}
				int q=1;
				for (int k=0;k<numberOfQubits;k++) {if (perm[k]==0) {perm[k]=q; q++;}}
				int[] zc0 = new int[C0.length];
				int[] zc1 = new int[C1.length];
				// Translates each control qubit into its position after the permutation; with perm
				// {1,3,2,4}, controlledbyone="3" gives zc1={2}.
				for (int ik=0; ik<C0.length;ik++) { 
					zc0[ik]=perm[C0[ik]-1]; System.out.println("Neu 0: "+zc0[ik]);}
				for (int ik=0; ik<C1.length;ik++) { zc1[ik]=perm[C1[ik]-1]; System.out.println("Neu 1: "+zc1[ik]);};
				// invers[k] is the original qubit that perm sends to position k+1. For 3 qubits
				// with targets "1 2", perm is {2,3,1} and invers is {3,1,2}.
				for (int k=0;k<numberOfQubits;k++) {	
					for (int ki=0;ki<numberOfQubits;ki++) {
						if (perm[ki]==k+1) {invers[k]=ki+1;}
					}
				}	
				// The gate is built before its entries are read; the loop below writes them
				// straight into mat.matrix.
				MatrixGate mat=new MatrixGate(numberOfQubits,dimension,zc1,zc0,new Permutation(numberOfQubits, perm), new Permutation(numberOfQubits, invers), C1,C0,tq,name);
			    NodeList matrix=nodelist.item(i).getChildNodes();
			    // Root raus und Intitialisierung für Matrix...
			    int row=-1;
			    for (int j=0; j<matrix.getLength();j++) {
			      // Only child nodes that have children of their own, such as row elements holding
			      // text, advance row, so whitespace text between rows is skipped. Each text node
			      // in a row is split on whitespace and fills columns from 0.
			      if (matrix.item(j).hasChildNodes()) {row=row+1; NodeList matrix2=matrix.item(j).getChildNodes() ;
			      for (int k=0; k<matrix2.getLength(); k++) {
			        System.out.println("Zeile: "+matrix2.item(k).getNodeValue());
			        StringTokenizer ST=new StringTokenizer(matrix2.item(k).getNodeValue()); 
			        int u=ST.countTokens();
			        for (int column=0; column<u; column++) {
			          // Each token is parsed by RootsofUnity.parseRootOfUnity and scaled by fac.
			          mat.matrix[row][column]=Complex.times(fac,RootsofUnity.parseRootOfUnity(ST.nextToken()));
			        }
			      }
			        
			      }
			     }
			   GC.addGateComponent(mat);
			    }
			 // Unlike MatrixGate, the factor is not applied to the entries here; it is passed to
			 // the constructor with the raw 2x2 matrix. The name and style attributes are
			 // required.
			 if (nodelist.item(i).getNodeName().equalsIgnoreCase("SpecialGate")){
				int[] C0=null; int[] C1=null;
				double fac=1;
				Node controlledbyzero=nodelist.item(i).getAttributes().getNamedItem("controlledbyzero");
			    if (controlledbyzero==null) {System.out.println("Control=null"); C0= new int[0];} 
				else {C0=parseQubitString(controlledbyzero.getNodeValue());}
				Node controlledbyone=nodelist.item(i).getAttributes().getNamedItem("controlledbyone");
			    if (controlledbyone==null) {System.out.println("Control=null"); C1= new int[0];} 
				else {C1=parseQubitString(controlledbyone.getNodeValue());}
			    Node factor=nodelist.item(i).getAttributes().getNamedItem("factor");
				if (factor!=null) fac=Double.parseDouble(factor.getNodeValue());
				System.out.println("Allg. Faktor:"+fac);
				int targetqubit=Integer.parseInt(nodelist.item(i).getAttributes().getNamedItem("targetqubit").getNodeValue());
				int style=Integer.parseInt(nodelist.item(i).getAttributes().getNamedItem("style").getNodeValue());
				System.out.println("Target:"+targetqubit);
				String name = nodelist.item(i).getAttributes().getNamedItem("name").getNodeValue();
		        NodeList matrix=nodelist.item(i).getChildNodes();
			    // Root raus und Intitialisierung für Matrix...
			    Complex mat[][]=new Complex[2][2];
			    int row=-1;
			    for (int j=0; j<matrix.getLength();j++) {
			      if (matrix.item(j).hasChildNodes()) {row=row+1; NodeList matrix2=matrix.item(j).getChildNodes() ;
			      for (int k=0; k<matrix2.getLength(); k++) {
			        StringTokenizer ST=new StringTokenizer(matrix2.item(k).getNodeValue()); 
			        int u=ST.countTokens();
			        for (int column=0; column<u; column++) {
			        mat[row][column]=RootsofUnity.parseRootOfUnity(ST.nextToken());
			        }
			      }
			      }
			  	}
					System.out.println("mat:"+mat[0][0]);
					System.out.println("mat:"+mat[1][0]);
					System.out.println("mat:"+mat[0][1]);
					System.out.println("mat:"+mat[1][1]);
					// Entries are passed row by row: top-left, top-right, bottom-left,
					// bottom-right.
					SpecialGate gt=new SpecialGate(numberOfQubits, targetqubit,C0, C1, mat[0][0],mat[0][1],mat[1][0],mat[1][1],fac,new GateStyle(style,name));	
 				GC.addGateComponent(gt);
				}
		}		
    }

   /**
    * Reads leading numeric tokens until the first token that is not a number, so "1 2 x 3" gives
    * {1,2} and an empty string gives an empty array. A null argument throws inside the try and the
    * method returns null.
    */
   public static int[] parseQubitString(String s) {
	 try {
  	    StreamTokenizer IT=new StreamTokenizer(new StringReader(s));
  	    IT.nextToken();
  	    Vector numbers=new Vector();
  	    while (IT.ttype==StreamTokenizer.TT_NUMBER) {
  	      // StreamTokenizer parses numbers as doubles; the cast truncates, so "2.7" becomes 2 and
  	      // "-1.5" becomes -1.
  	      numbers.addElement(new Integer((int) IT.nval));
  	      IT.nextToken();
  	    }
  	    int n=numbers.size();
  	    int[] array=new int[n];
  	    for (int i=0; i<n;i++) {
  	      array[i] = ((Integer) numbers.elementAt(i)).intValue();
  	    }
  	    return array;
  	  } catch (Exception e) {return null;}
  	}

}
