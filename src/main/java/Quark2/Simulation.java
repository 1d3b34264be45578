/*
 * Holds the circuit and the register as static state that every dialog can reach. It steps through
 * the circuit's shown gates one at a time with the next cursor and tells attached observers to
 * refresh. The constructor must run before any static access, since it sets both fields and the
 * cursor.
 */
package Quark2;

import Quark2.Gates.GateComponent;
import Quark2.Gates.GateContainer;
import Quark2.Gates.QuantumRegister;

import java.util.Enumeration;
import java.util.Vector;

/** This class is the model of the MVC-model and is observed by Observer
 */
public class Simulation
{
    public static GateContainer GC;
    public static QuantumRegister QZ;

    public static GateComponent next;
    Vector Observers;

    public Simulation(QuantumRegister QZ,GateContainer GC)
    {
        this.QZ=QZ;
        this.GC=GC;
        this.Observers= new Vector();
        initnext();
    }

    public void attach(MyObserver myobserver) throws Exception
    {
        Observers.addElement(myobserver);
    }

    /**
     * Points next at the first shown gate. On an empty circuit, next is null.
     */
    public void initnext()
    {
        Vector gatelist = new Vector();
        GC.getShownGateList(gatelist);

        if(!gatelist.isEmpty()){next=(GateComponent)gatelist.firstElement();}
        else next=null;
        System.out.println(next);
    }

    /**
     * Applies the current gate, then moves to the following shown gate; next must not be null.
     * With shown gates A, B and next at B, the index becomes 2, elementAt throws and next becomes
     * null. A gate no longer in the list gives index -1, so next goes back to the first gate.
     */
    public void next()
    {
        next.applyTo(QZ);
        Vector gatelist = new Vector();
        GC.getShownGateList(gatelist);
        int i=gatelist.indexOf(next);
        i++;
        try
        {
            next=(GateComponent) gatelist.elementAt(i);
        }
        catch(Exception e)
        {
            next=null;
        }
    }

    /**
     * Refreshes observers in the order they were attached. One that throws stops the rest and
     * skips the relayout.
     */
    public void notifyObservers()
    {
        try
        {
            Enumeration ops;
            for(ops=Observers.elements();ops.hasMoreElements();)
            {
                MyObserver my = (MyObserver)ops.nextElement();
                my.refresh();
            }
            Quark.scrollPane.doLayout();
        }
        catch(Exception e) {}
    }
}
