package Quark2.Logic;

import Quark2.Dialog.NewCircuitDialog;
import Quark2.Gates.GateComponent;
import Quark2.Gates.GateContainer;
import Quark2.Gates.Implementation.Id;
import Quark2.Gates.QuantumRegister;
import Quark2.ParseXML.ParseXML;
import Quark2.Quark;
import Quark2.Simulation;
import Quark2.Views.GateContainerView;

import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JOptionPane;

public class FileCare implements java.awt.event.ActionListener {

	/** 
	 * Verwaltet das File-Men&uuml;
	 * 
	 * @param simulation Referenz auf Simulation
	 * @param mb Referenz auf Men&uuml;leiste
	 */
	Simulation simulation;
	
	public FileCare(Simulation simulation, MenuBar mb, GateContainerView view)  {
		super();
		this.simulation = simulation;
		Menu filemenu= new Menu ("File");
	    MenuItem item = new MenuItem("New..");
		filemenu.add(item);
		item.addActionListener(this);
	    item=new MenuItem("Load..");
		// Load, save and LaTeX export are disabled in applet mode; New and Exit stay available.
		if(Quark.runsasapplet==true) item.setEnabled(false);// Wenn im Applet-Modus, deaktivieren
		filemenu.add(item);
		item.addActionListener(this);
		item=new MenuItem("Save..");
		if(Quark.runsasapplet==true) item.setEnabled(false); // Wenn im Applet-Modus, deaktivieren
		filemenu.add(item);
		item.addActionListener(this);
		item=new MenuItem("Save as LateX");
		if(Quark.runsasapplet==true) item.setEnabled(false); // Wenn im Applet-Modus, deaktivieren
		filemenu.add(item);
		item.addActionListener(this);
		item=new MenuItem("Exit");
		filemenu.add(item);
		item.addActionListener(this);
		mb.add(filemenu);
	}

	/**
	 * F&uuml;hrt Aktionen aus, wenn Auswahlpunkt im File-Men&uuml; gew&auml;hlt wurde
	 */
	public void actionPerformed(ActionEvent e) {
		try {
			// The window is disposed and the process ends, so none of the later branches run after
			// Exit.
			if (e.getActionCommand() == "Exit") {
				Quark.mainframe.dispose();
				System.exit(0);
			}
			if (e.getActionCommand() == "New..") {
				// The qubit count is read after show returns, and a circuit and register of that
				// size replace the current ones.
				int numberOfQubits;
				NewCircuitDialog d = new NewCircuitDialog(Quark.mainframe);
				d.show();
				numberOfQubits = d.getSelectedNumberOfQubits();
				simulation.GC = new GateContainer("Circuit",0);
				simulation.QZ = new QuantumRegister(numberOfQubits);
				// The new circuit starts with one Id gate instead of being empty.
				simulation.GC.addGateComponent(new Id());
				// The step position is reset before observers are notified, so views redraw the
				// fresh circuit from its start.
				simulation.initnext();
				simulation.notifyObservers();
			}
			if (e.getActionCommand() == "Load..") {
					Frame f = new Frame();
			        FileDialog fileD = new FileDialog(f);
			        fileD.setMode(FileDialog.LOAD);
			        fileD.show();
			        f.dispose();
			        // On cancel the file name is null and nothing is loaded.
			        String filename = fileD.getFile(); // es wird der filename vom zu öffnenden File zurückgegeben
			        String filepath = fileD.getDirectory(); // hier wird der Pfad vom zu öffnenden File zurückgegeben
			        if (filename==null) return;
			        ParseXML parser = new ParseXML();
			        parser.parse(new File(filepath,filename),simulation);
			        simulation.initnext();
			        simulation.notifyObservers();
			}
			if (e.getActionCommand() == "Save..") {
				FileDialog fd = new FileDialog(Quark.mainframe);
                fd.setMode(FileDialog.SAVE);
                fd.show();
                String s1 = fd.getFile();/* es wird der filename vom zu speichernden File zurückgegeben*/
                String s2 = fd.getDirectory(); /* hier wird der Pfad vom zu speichernden File zurückgegeben*/
                // On cancel no file is touched.
                if (s1==null) return;
                writetoFile(simulation.GC,new File(s2,s1));
			}
			if (e.getActionCommand() == "Save as LateX") {
				FileDialog fd = new FileDialog(Quark.mainframe);
				fd.setMode(FileDialog.SAVE);
				fd.show();
				// On cancel the file name is null and nothing is written.
				if (fd.getFile()==null) return;
				writetoLaTeXFile(new File(fd.getDirectory(),fd.getFile()));
			}

		} catch(Exception e1) {
			// A file that can't be written or read is reported, and the circuit stays as it was.
			JOptionPane.showMessageDialog(Quark.mainframe, e1.toString(), e.getActionCommand(), JOptionPane.ERROR_MESSAGE);
		}
	}
	
	
	/** 
	 * Speichert den GateContainer GC in einer Quark XML-Datei
	 * 
	 * @param GC GateContainer
	 * @param f Pfad
	 * @throws Exception
	 */
	
	    public void writetoFile(GateContainer GC,File f) throws Exception
	    {
	        // Any existing file at this path is removed before the new content is written.
	        f.delete();
	        // The qubit count comes from simulation.QZ, not from GC, so GC must belong to the
	        // current register; with 3 qubits the file starts with <Circuit numberofqubits="3">,
	        // then the gate XML, then </Circuit>.
	        BufferedWriter BW=new BufferedWriter(new FileWriter(f));
	        //Überschreibe die erste Zeile und erzeuge Schaltkreis-Tag
	        BW.write("<Circuit "+"numberofqubits=\""+simulation.QZ.numberOfQubits+"\">\n");
	        //Füge die Gatebeschreibungen an
	        BW.write(GC.firsttoXMLString());
	        //schließe Schaltkreis-Tag
	        BW.write("\n</Circuit>");
	        BW.close();
	    }
	    
	    /** 
	     * Schreibt den aktuellen Schaltkreis (Simulation.GC) als LaTeX, eine Zeile je Gate in
	     * Schaltkreis-Reihenfolge; Gates ohne LaTeX-Form schreiben nichts.
	     * 
	     * @param f Pfad
	     * @throws Exception
	     */	    
	    
	    public static void writetoLaTeXFile(File f) throws Exception
	    {
	    	Vector gates=new Vector();
	    	Simulation.GC.getGateList(gates);
	    	BufferedWriter BW=new BufferedWriter(new FileWriter(f));
	    	for (Enumeration en=gates.elements();en.hasMoreElements();){
	    		String s=((GateComponent) en.nextElement()).toLaTeXString();
	    		if (!s.equals("")) BW.write(s+"\n");
	    	}
	    	BW.close();
	    }
}
