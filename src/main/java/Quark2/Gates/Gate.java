package Quark2.Gates;

import Quark2.Simulation;
import Quark2.Tool.Constants;
import Quark2.Views.GateContainerView;

import java.awt.Graphics;
import java.util.Vector;

/**
 * Ein abstraktes Gate. Es ist in einem Container enthalten
 * und besitzt Parameter wie Steuerbits etc.
 */

public abstract class Gate extends GateComponent implements Cloneable{

    //Anzahl der Bits in Summe

    protected int numberOfQubits;

    /**
     * Gates are the leaves of the tree, and their haschildren flag stays false.
     */
    public Gate(String name) {
	this.name=name;
    }

    /**
     *Das Gate wendet sich auf das Register der Qubits an.
     *In gewisser Weise ist da Gate der Operator, der auf
     *das Quantenregister wirkt.
     *
     *@param QR Das zu verarbeitende Quantenregister
     */
    public void applyTo(QuantumRegister QR){}
    /**
     *Gibt eine interne XML-Codierung den Gates zur&uuml;ck.
     *Zum Bauen von Matrizen etc ist eine XML-Struktur nicht notwendig.
     *@return internes XML-Format
     */

    public abstract String toXMLString();
    
    /**
     * Shallow copy: arrays and objects referenced by fields are shared with the original.
     */
    public Object clone() throws CloneNotSupportedException{
    	return super.clone();
    }

    /**
     * A leaf has depth 0. Containers report at least 1.
     */
    public int depth(){return 0;}

    public void drawnext(Graphics g, int xposition, int[] yqbitsinvolved, int containerdepth){
        if ( !selected) g.setColor(Constants.LIGHTGREY);
        else g.setColor(Constants.BLUE);

        // Qubits count from 1, so entry 0 of yqbitsinvolved is not read. The box starts half a row
        // above the first qubit line.
        g.fillRect(xposition+1,yqbitsinvolved[1]-GateContainerView.yqbitdif/2,GateContainerView.xdif-2,
        (yqbitsinvolved.length-1)*GateContainerView.yqbitdif);

        g.setColor(Constants.BLACK);
        for (int i=1;i<yqbitsinvolved.length;i++)
            g.drawLine(xposition,yqbitsinvolved[i],xposition+GateContainerView.xdif,yqbitsinvolved[i]);
        //Nun noch der Next Strich
        if ( this==Simulation.next){
            g.setColor(Constants.RED);
            g.drawLine(xposition,yqbitsinvolved[1]-GateContainerView.yqbitdif/2,xposition,(yqbitsinvolved.length-1)*GateContainerView.yqbitdif+yqbitsinvolved[1]-GateContainerView.yqbitdif/2);
            g.setColor(Constants.BLACK);
        }
        // draw receives the horizontal centre of the column.
        draw(g,xposition+GateContainerView.xdif/2-1,yqbitsinvolved);
    }


    /**
     * A gate holds no containers, so nothing is added.
     */
    public void getContainerList(Vector fill){}

    public void getGateList(Vector fill){
        fill.addElement(this);
    }

    public int getMaxUsedQubit(){
        // Sized numberOfQubits+2 so that 1-based index numberOfQubits is valid. Returns -1 when no
        // qubit is marked.
        boolean uq[] = new boolean[numberOfQubits+2];
        getUsedQubits(uq);
        int max=-1;
        for (int i = 1;i<=numberOfQubits;i++){
            System.out.println(""+i+" "+uq[i]);
            if ( uq[i]) max=i;
        }
        return max;
    }


    public int getMinUsedQubit(){
        boolean uq[] = new boolean[numberOfQubits+2];
        getUsedQubits(uq);
        // The loop runs downward, so the last hit is the lowest qubit. Returns numberOfQubits when
        // none is marked.
        int min=numberOfQubits;
        for (int i = numberOfQubits;i>=1;i--){
            if ( uq[i]) min=i;
        }
        return min;
    }

    public void getShownGateList(Vector fill){
        fill.addElement(this);
    }

    public abstract void getUsedQubits(boolean[] usedqubits);

    public int getXSize(){
        return GateContainerView.xdif;
    }

    public void settoQubits(int qubits[]){
    }

    public String toLaTeXString(){
        return "";
    }
}// Gate
