/*
 * Composite node of the gate tree: it keeps an ordered list of children, which are gates or
 * further containers, and forwards applying, listing, XML output, qubit ranges, drawing and clicks
 * to them in insertion order. Drawing and click hit-testing walk the children left to right,
 * adding each child's getXSize to xposition, so the two stay in step. The collapsed flag changes
 * width, depth, the shown list, drawing and clicks, but not applyTo or getGateList. Methods that
 * change the children reset the min/max qubit caches of this container.
 */
package Quark2.Gates;

import Quark2.Simulation;
import Quark2.Tool.Constants;
import Quark2.Views.GateContainerView;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Hauptcontainer: Er kann wiederum Container enthalten.
 */

public class GateContainer extends GateComponent implements Cloneable {

    //Vector oder Liste von GateComponents;
    private Vector children;
    /**
     * Caches for getMinUsedQubit and getMaxUsedQubit. -1 means not yet computed; every change of
     * the children sets them back to -1.
     */
    int minusedqubits=-1;
    int maxusedqubits=-1;

    /**
     *@param name Name des Containers
     */
    public GateContainer(String name,int ebene) {
	this.name=name;
	children=new Vector();
	// The bar row that clickGateComponentAt matches a click against.
	layer=ebene;
	// Marks this node as a container, so removeGate and replaceGateComponent recurse into it and
	// cast it to GateContainer.
	haschildren=true;
    }

    /**
     * Appends at the end, so the order of adding is both the order of application and the
     * left-to-right order on screen.
     */
    public void addGateComponent(GateComponent GC){
    	children.addElement(GC);
    	minusedqubits=-1; maxusedqubits=-1;
    }

    /**
     * Runs every child in order, whether or not the container is collapsed.
     */
    public void applyTo(QuantumRegister QR){
        Enumeration e = children.elements();
        while (e.hasMoreElements()){
            GateComponent GC=(GateComponent) e.nextElement();
            GC.applyTo(QR);
        }
    }
    public void clickGateComponentAt(int x, int y){
    	// Top-level clicks start at the view's xoffset.
    	clickGateComponentAt(x,y,GateContainerView.xoffset);
    }

    /**
     * The click hits this container's bar when x lies strictly inside its width and
     * y/containerheight equals layer. A first click only selects; clicking an already selected
     * container toggles collapsed.
     */
    public void clickGateComponentAt(int x, int y, int xposition){
    	if (x>xposition && x<(xposition+getXSize()) && layer==y/GateContainerView.containerheight){
            if (selected)collapsed=!collapsed;
            // Exceptions, such as when nothing was selected before, are ignored so that selection
            // still moves to this container.
            try {GateContainerView.selected.setUnSelected();} catch (Exception e){}
            GateContainerView.selected=this;
            setSelected();
        }
        else if (!collapsed) {
            // Children lie left to right, each shifting xposition by its own width, matching
            // drawnext. A collapsed container hides its children, so they take no click.
            Enumeration e = children.elements();
            while (e.hasMoreElements()){
                GateComponent GC=(GateComponent) e.nextElement();
                GC.clickGateComponentAt(x,y,xposition);
                xposition+=GC.getXSize();
            }
        }

    }
    
    /**
     * super.clone would share the children Vector, so a new Vector is filled with a clone of each
     * child, copying the whole subtree.
     */
    public Object clone() throws CloneNotSupportedException{
    	GateContainer neu=(GateContainer)super.clone();
		neu.children=new Vector();
		Enumeration e =children.elements();
		while (e.hasMoreElements()){
			neu.children.add(((GateComponent)e.nextElement()).clone());
		}
		return neu;
	}

    /**
     * Gates have depth 0, so a container with only gates has depth 1; Circuit holding H holds
     * gates and has depth 2. A collapsed container counts as 1.
     */
    public int depth(){
        int maxdepth=0;
        Enumeration e =children.elements();
        if (!collapsed){
            while (e.hasMoreElements()){
                GateComponent GC=(GateComponent) e.nextElement();
                int de=GC.depth();
                if (maxdepth<de) maxdepth=de;
            }
        }
        return maxdepth+1;
    }

    /**
     * When collapsed, it draws its bar, a body down to the second-to-last qubit line, a box
     * spanning the min to max used qubit, and redraws only the lines of unused qubits. When
     * expanded, it draws only the bar at row containerdepth.
     */
    public void draw(Graphics g, int xposition, int[] yqbits, int containerdepth){
        if (collapsed){
            if ( !selected) g.setColor(Constants.LIGHTGREY);
            else g.setColor(Constants.BLUE);
            g.fillRect(xposition,containerdepth*GateContainerView.containerheight,getXSize(),GateContainerView.containerheight);
            if ( !selected) g.setColor(Constants.LIGHTGREY);
            else g.setColor(Constants.BLUE);
            g.fillRect(xposition+1,containerdepth*GateContainerView.containerheight+GateContainerView.containerheight,getXSize()-2, yqbits[yqbits.length-2]-containerdepth*GateContainerView.containerheight+GateContainerView.containerheight+5);    		
            if ( this==Simulation.next){
            	System.out.println("Next");
            	g.setColor(Constants.RED);
            	g.drawLine(xposition,yqbits[1]-GateContainerView.yqbitdif/2,xposition,yqbits[yqbits.length-2]-containerdepth*GateContainerView.containerheight+GateContainerView.containerheight+7+containerdepth*GateContainerView.containerheight+GateContainerView.containerheight);    		            g.setColor(Constants.BLACK);
            }
            g.setColor(Constants.BLACK);
            for (int i=1;i<yqbits.length;i++)g.drawLine(xposition,yqbits[i],xposition+GateContainerView.xdif,yqbits[i]);
            // The box's height grows with the count of used qubits, (max-min+1)*xdif; yqbits is
            // indexed by qubit number.
            g.fillRect(xposition+5,yqbits[getMinUsedQubit()]-9, 18,(getMaxUsedQubit()-getMinUsedQubit()+1)*GateContainerView.xdif - 12);                		
            g.setColor(new Color(0.7f,0.7f,1));
            g.fillRect(xposition+6,yqbits[getMinUsedQubit()]-8,16,(getMaxUsedQubit()-getMinUsedQubit()+1)*GateContainerView.xdif -2 - 12);
            g.setColor(Constants.BLACK);
            boolean usedqubits[] = new boolean[yqbits.length];
            getUsedQubits(usedqubits);
            for (int i=1;i<yqbits.length;i++)if (!usedqubits[i])g.drawLine(xposition,yqbits[i],xposition+GateContainerView.xdif,yqbits[i]);
        }else{
        	 g.setColor(Constants.BLUE); if (!selected) g.setColor(Constants.LIGHTGREY);
        	 g.fillRect(xposition,containerdepth*GateContainerView.containerheight,getXSize(),GateContainerView.containerheight);
        }     
        g.setColor(Constants.BLACK);
        // The collapsed label keeps at most three characters: "Circuit" shows "Cir" and "H" shows
        // "H".
        if (!collapsed) g.drawString(name,xposition+3,containerdepth*GateContainerView.containerheight+GateContainerView.containerheight/2+2);
        else g.drawString(name.substring(0,Math.min(3,name.length())),xposition+3,
        	containerdepth*GateContainerView.containerheight+GateContainerView.containerheight/2+2);
    }

    /**
     * The container's own bar is drawn first; then the children are drawn one row deeper, each
     * starting where the previous one ended.
     */
    public void drawnext(Graphics g, int xposition, int[] yqbits, int containerdepth){
        draw(g,xposition,yqbits,containerdepth);
        Enumeration e =children.elements();
        if (!collapsed){
            while (e.hasMoreElements()){
                GateComponent GC=(GateComponent) e.nextElement();
                GC.drawnext(g,xposition,yqbits,containerdepth+1);
                xposition+=GC.getXSize();
        	}
    	}else xposition+=GateContainerView.xdif;
    }
    
    /**
     * Emits only the children's XML, one per line, without this container's own Container element.
     */
    public String firsttoXMLString(){
    	String S="";
    	Enumeration e = children.elements();
    	while (e.hasMoreElements()) {
    		S=S+((GateComponent) e.nextElement()).toXMLString()+"\n";
    	}
    	return S;
    }
    
    /**Liefert die Liste aller Container.
     *
     */
    public void getContainerList(Vector fill){
        // Pre-order: each container precedes its descendants; gates add nothing.
        fill.addElement(this);
        Enumeration e =children.elements();
        while (e.hasMoreElements()){
            GateComponent GC=(GateComponent) e.nextElement();
            GC.getContainerList(fill);
    	}
    }

    /**Liefert die Liste aller Gatecomponents.
     *
     */
    public void getGateList(Vector fill){
        // Collects only the leaf gates, in application order, ignoring collapsed.
        Enumeration e =children.elements();
        while (e.hasMoreElements()){
            GateComponent GC=(GateComponent) e.nextElement();
            GC.getGateList(fill);
    	}
    }

    /**Liefert das Maximale Qubit. Quantenregister werden überall genaugleich
     *groß gehalten.
     *Zur graphischen Darstellung der symbolischen Gates und berechnung der Länge
     *der Striche usw wird dies benötigt.
     */
    public int getMaxUsedQubit(){
        // An empty container yields -1, which is also the "not computed" mark, so it is recomputed
        // on every call.
        if ( maxusedqubits!=-1)return maxusedqubits;
        int maxusedqubit=-1;
        Enumeration e =children.elements();
        while (e.hasMoreElements()){
            GateComponent GC=(GateComponent) e.nextElement();
            int help=GC.getMaxUsedQubit();
            if ( maxusedqubit < help) maxusedqubit=help;
    	}
    	maxusedqubits = maxusedqubit;
    	return maxusedqubit;
    }

    public int getMinUsedQubit(){
        if (minusedqubits!=-1)return minusedqubits;
        // An empty container returns and caches 1000000.
        int minusedqubit=1000000;
        Enumeration e =children.elements();
        while (e.hasMoreElements()){
            GateComponent GC=(GateComponent) e.nextElement();
            int help = GC.getMinUsedQubit();
            if ( minusedqubit > help) minusedqubit=help;
    	}
    	minusedqubits = minusedqubit;
    	return minusedqubit;
    }

    /**
     * A collapsed container stands as one entry; an expanded one contributes its children's
     * entries instead.
     */
    public void getShownGateList(Vector fill){
        if ( collapsed){
            fill.addElement(this);
        }else{
            Enumeration e =children.elements();
            while (e.hasMoreElements()){
                GateComponent GC=(GateComponent) e.nextElement();
                GC.getShownGateList(fill);
        	}
    	}
    }

    /**
     * Children only set entries to true, so the caller clears the array, sized beyond the highest
     * qubit number.
     */
    public void getUsedQubits(boolean[] usedqubits){
        Enumeration e =children.elements();
        while (e.hasMoreElements()){
            GateComponent GC=(GateComponent) e.nextElement();
            GC.getUsedQubits(usedqubits);
    	}
    }

    /**
     *Wie lang wird die Komponente für die Darstellung benötigt?
     *@return Länge des Elements
     */

    public int getXSize(){
        // Collapsed takes one column; otherwise the width is the sum of the children's widths,
        // e.g. three gates give 3*xdif and an empty container gives 0.
        if ( collapsed)return GateContainerView.xdif;
        else{
            int xsize =0;
            Enumeration e =children.elements();
            while (e.hasMoreElements()){
                GateComponent GC=(GateComponent) e.nextElement();
                xsize+=GC.getXSize();
            }
            return xsize;
        }
    }

    /**
     * Searches direct children only; it returns -1 if GC is absent.
     */
    public int indexOf(GateComponent GC){return children.indexOf(GC);}

    /**
     *Entfernt ein bestimmtes Gate aus diesem Container und allen Unter-Containern.
     */
    public void removeGate(Gate gt){
	    // Searches the whole subtree, matching by equals, and removes the gate from whichever
	    // container holds it.
	    minusedqubits=-1; maxusedqubits=-1;
	    Enumeration e =children.elements();
	    while (e.hasMoreElements()){
	        GateComponent GC=(GateComponent) e.nextElement();
	        if ( GC.haschildren ) ((GateContainer)GC).removeGate(gt);
	        else if ( GC.equals(gt)) children.removeElement(gt);
		}
    }
    /**
     *Entfernt ein bestimmtes Element aus der Liste.
     */
    public void removeGateComponent(GateComponent GC){
        // Removes the first occurrence among the direct children only.
        children.removeElement(GC);
        minusedqubits=-1; maxusedqubits=-1;
    }
    
    /**
     * Searches the subtree; the new component takes the old one's index, so the order is kept.
     */
    public void replaceGateComponent(GateComponent old,GateComponent newi){
    	System.out.println("Remove in:"+name);
    	minusedqubits=-1; maxusedqubits=-1;
	   	Enumeration e =children.elements();
	   	while (e.hasMoreElements()){
	    	GateComponent GC=(GateComponent) e.nextElement();
	    	if ( GC.haschildren ) ((GateContainer)GC).replaceGateComponent(old,newi);
	    	else if ( GC.equals(old)) {
	    		int t=children.indexOf(old);
	    		children.removeElement(old);
	    		children.insertElementAt(newi,t);
	    	}
		}
	}

/**
 * Forwarded to every child; the caches are cleared because the used qubits can change.
 */
public void settoQubits(int qubits[]){
        minusedqubits=-1; maxusedqubits=-1;
        Enumeration e =children.elements();
        while (e.hasMoreElements()){
            ((GateComponent) e.nextElement()).settoQubits(qubits);
        }
}

/**
 * Wraps the children's XML, one per line, in a Container element that carries the name.
 */
public String toXMLString(){
	String S;
	S= "<Container name=\""+name+"\">"+"\n";
	Enumeration e = children.elements();
	while (e.hasMoreElements()) {
	
	S=S+((GateComponent) e.nextElement()).toXMLString()+"\n";
	}
	S=S+"\n"+"</Container>";
	
	return S;
}
    
    
}// GateContainer
