package Quark2.Gates.Implementation;

import Quark2.Gates.Gate;
import Quark2.Gates.QuantumRegister;

import com.imsl.math.Complex;

import java.awt.Color;
import java.awt.Graphics;

/**
 *Klasse für einen Permutationvektor.
 */

public class Permutation extends Gate{
    /**
     * Holds 1-based destinations: qubit j+1 moves to position permutation[j]. It must be a
     * one-to-one mapping of 1..numberOfQubits, or amplitudes collide.
     */
    int[] permutation;

    public Permutation(int numberOfQubits, int[] permutation)
    {
        super("Permutation");
        this.numberOfQubits = numberOfQubits;
        this.permutation = permutation;
    }
    public void applyTo(QuantumRegister QRegister){
        // power[j] = 2^j. Its length comes from this gate's numberOfQubits while the loops use the
        // register's, so the two must be equal.
        int[] power=new int[numberOfQubits];
        power[0]=1;
        for(int j=1; j<numberOfQubits; j++)
        {
            power[j]=power[j-1]<<1;
        }

        Complex[] speicher;
        speicher=new Complex[QRegister.amplitude.length];
        int i=0;
        // A copy is needed because the register is rewritten in place. Each target index k is
        // filled from the copy.
        for(i=0;i<QRegister.amplitude.length;i++)
        {
            speicher[i]=new Complex();
            speicher[i].re=QRegister.amplitude[i].re;
            speicher[i].im=QRegister.amplitude[i].im;
            QRegister.amplitude[i].re=0;
            QRegister.amplitude[i].im=0;

        }
        int s=0;
        int[] bits = new int[QRegister.numberOfQubits];
        int[] pbits = new int[QRegister.numberOfQubits];
        for(i=0;i<QRegister.amplitude.length;i++)
        {
            for(int j=0;j<QRegister.numberOfQubits;j++)
            {
                s=i>>(QRegister.numberOfQubits-j-1);
                bits[j]=s%2;

            }

            // With 2 qubits and permutation {2,1}, index 1 (bits 0,1) becomes pbits 1,0, so its
            // amplitude moves to index 2.
            for(int j=0;j<QRegister.numberOfQubits;j++)
            {
                pbits[permutation[j]-1]=bits[j];
            }
            int k=0;
            for(int j=0;j<QRegister.numberOfQubits;j++)
            {
                k += power[QRegister.numberOfQubits-1-j]*pbits[j];
            }
            QRegister.amplitude[k].re=speicher[i].re;
            QRegister.amplitude[k].im=speicher[i].im;
        }

    }

    public void draw(Graphics g, int xposition, int[] yqbitsinvolved)
    /**
     * zeichnet dieses Objekt
     *
     * @param g Graphicssobject, auf dem gezeichnet wird
     * @param xposition x-position für den linken Rand des Objekts
     * @param yqbitsinvolved vektor mit y-position der einzelnen Qubits
     * verwendet einen blauen Kasten
     */
    {
        // The box spans qubits 1 to numberOfQubits; yqbitsinvolved is indexed by qubit number.
        g.setColor(new Color(0.8f, 0.8f, 1));
        //Farbe setzen für Kasten
        g.fillRect(xposition-10,yqbitsinvolved[1],20,yqbitsinvolved[numberOfQubits]+5-yqbitsinvolved[1]);
        //Rechteck
        g.setColor(new Color(0,0,0));

        for(int i = 1;i<=numberOfQubits;i++){ //Pro Qubit
            // Each line runs from a qubit's row on the left to its destination row on the right.
            g.drawLine(xposition-10,yqbitsinvolved[i],xposition+10,yqbitsinvolved[permutation[i-1]]); //male
        }

    }

    public void getUsedQubits(boolean[] usedqubits)
    /**
     * message um herauszufinden, welche Qubits von diesem Objekt benutzt werden
     *
     * @param usedqubits vektor, in den dieses Objekt in den entsprechenden elementen true stellt
     * das entspricht einer Vierelgruppenvariablen true = benutzen, false = benutzen nicht
     */
    {
        for (int i = 0; i<permutation.length; i++)
        {
            // An entry left in place (permutation[i] == i+1) marks nothing.
            if (permutation[i]!=i+1)
            {
                usedqubits[i+1]=true;
            }
        }
    }
    public String toString()
    {
        String s = "Permutation [";
        for (int i=0; i<numberOfQubits; i++)
        {
            s=s+permutation[i]+" ";
        }
        s=s+"]";
        return s;
    }

    public String toXMLString()
    {
        String s = "permutation=\"";
        for (int i=0; i<numberOfQubits; i++)
        {
            s=s+permutation[i]+" ";
        }
        s=s+"\"";
        return "<Permutation "+s+"/>";
    }

}
