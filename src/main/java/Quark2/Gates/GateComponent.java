package Quark2.Gates;

import java.awt.Graphics;
import java.util.Vector;

/**
 * Base of the circuit tree: GateContainer nodes hold further components, and Gate subclasses are
 * the leaves.
 */
public abstract class GateComponent {

    public String name;
    
    
    
    /**
     * True only for containers. removeGate and replaceGateComponent rely on it before casting to
     * GateContainer.
     */
    boolean haschildren=false;
    //Zur graphischen Darstellung im Circuit
    int layer;
    boolean selected;

    public boolean collapsed=false;

    public GateComponent() {
    }

public abstract void applyTo(QuantumRegister QR);

    public void clickGateComponentAt(int x, int y, int xposition){}

    /**
     * Shallow copy. GateContainer overrides this to copy its child list.
     */
    public Object clone() throws CloneNotSupportedException{
    	return super.clone();
    }
    
    /**Gibt die Tiefe von einem Unterknoten zurück. Gates haben immer Tiefe 0,
     *wohingegen Knoten eine Tiefe von mindestens 1 haben.
     *@return Tiefe des Knotens
     */
    public abstract int depth();

    public void draw(Graphics g, int xposition, int[] yqbitsinvolved){}

    /**
     * The default draws nothing. Gate and GateContainer supply the drawing.
     */
    public void drawnext(Graphics g, int xposition, int[] yqbitsinvolved,int containerdepth){}
    /**Liefert die Liste aller Container.
     *
     */
    public abstract void getContainerList(Vector fill);

    public abstract void getGateList(Vector fill);
    /**Liefert das Maximale Qubit. Quantenregister werden überall genau gleich
     *groß gehalten.
     *Zur graphsichen Darstellung der symbolischen Gates und berechnung der Länge
     *der Striche usw wird dies benötigt.
     *@return das höchste Qubit
     */
    public abstract int getMaxUsedQubit();
    /**Liefert das Minimale Qubit. Quantenregister werden überall genau gleich
     *groß gehalten.
     *Zur graphsichen Darstellung der symbolischen Gates und berechnung der Länge
     *der Striche usw wird dies benötigt.
     *@return das niedrigste Qubit
     */
    public abstract int getMinUsedQubit();
    /**Liefert die Liste aller zuZeigenden Elemente.
     *
     */
    public abstract void getShownGateList(Vector fill);
    /**
     *Liefter Information uber alle benutzte Qubits.
     *false heisst nicht benutzt, true heisst benutzt.
     */
    public abstract void getUsedQubits(boolean[] usedqubits);

    /**
     *Entfernt ein bestimmtes Element aus der Liste.
     */
    public void removeGateComponent(GateComponent GC){

    }

    /**
     *Wie lang wird die Komponente für die Darstellung benötigt?
     *@return Länge des Elements
     */

    public int getXSize(){return 0;}

    public void setSelected(){selected=true;}

    public void setUnSelected(){selected=false;}

    public void settoQubits(int qubits[]){}

    public String toLaTeXString(){return "";}
    /**Eine XML-Ausgabe des Gates.
     *@return XML-Ausgabe als String
     */
    public abstract String toXMLString();


}// GateComponent
