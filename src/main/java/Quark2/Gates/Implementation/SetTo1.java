package Quark2.Gates.Implementation;

import Quark2.Gates.Gate;
import Quark2.Gates.QuantumRegister;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Random;

public class SetTo1 extends Gate
{

    int targetqubit;

    public SetTo1(int numberOfQubits, int qubit)
    //Eingabeparameter sind die Wertemenge der Zustands-Vektoren und
    //die Position des Target-Qubits im Zustands-Vektor
    {
        super("SetTo1");
        this.numberOfQubits = numberOfQubits;
        targetqubit = qubit;
    }
    public void applyTo(QuantumRegister QZ)
    //Berechnet den neuen Zustands-Vektor
    {
        int pow=(int) Math.pow(2, (numberOfQubits-targetqubit));
        double p0=0;
        double p1=0;
        Random R = new Random();
        //p0 ist die Wahrscheinlichkeit, dass das Qubit 0 gemessen wird
        int i=0;
        for (i=0; i<QZ.amplitude.length; i++)
        {
            // Qubit 1 is the most significant bit; the target bit has weight pow.
            int s=i>>(numberOfQubits-targetqubit);
            int qb=s%2;
            if (qb==0)
            {
                p0 = p0 + QZ.amplitude[i].betrag2();
            }

        }
        // commonfactor scales every amplitude, hence it is squared; p1 = 1 - p0 assumes norm 1.
        p0=p0* QZ.commonfactor * QZ.commonfactor;
        //Wahrscheinlichkeitsberechnung
        p1=1-p0;
        //die Wahrscheinlichkeiten müssen 1 ergeben
        //Messung
        double zufall = R.nextDouble();
        double factor;
        int gemessen;
        // Outcome 0 is chosen with probability p0, and factor renormalises the kept half.
        if(zufall>p0)
        {
            factor=1/Math.sqrt(p1);
            gemessen = 1;
        }
        else
        {
            factor=1/Math.sqrt(p0);
            gemessen = 0;
        }
        for (i=0; i<QZ.amplitude.length; i++)
        {
            int s=i>>(numberOfQubits-targetqubit);
            int qb=s%2;
            if(qb!=gemessen)
            {
                QZ.amplitude[i].re=0;
                QZ.amplitude[i].im=0;
            }
            else
            {
                QZ.amplitude[i].re=QZ.amplitude[i].re*factor;
                QZ.amplitude[i].im=QZ.amplitude[i].im*factor;
            }
        }
        //Umordnung, falls das Qubit 0 gemessen wird
        if (gemessen != 1)
        {
            // After a collapse onto 0, each amplitude trades places with its partner whose target
            // bit is 1, so the target always ends at 1. pow1 counts patterns of the higher qubits,
            // pow2 those of the lower ones.
            int pow1 = (int) Math.pow(2, (targetqubit - 1));
            int pow2 = (int) Math.pow(2, (numberOfQubits-targetqubit));
            int n3 = numberOfQubits - targetqubit + 1;
            for (int j=0;j<pow1;j++)
            {
                for (int k=0;k<pow2;k++)
                {
                    // s has the target bit 0, and s+pow has it set. With 3 qubits and target 3 the
                    // pairs are (0,1), (2,3), (4,5) and (6,7).
                    int s = j<<(n3);
                    s += k;
                    int swap1 = s;
                    int swap2 = s+pow;
                    double hilfreal = QZ.amplitude[swap1].re;
                    double hilfimag = QZ.amplitude[swap1].im;
                    QZ.amplitude[swap1].re=QZ.amplitude[swap2].re;
                    QZ.amplitude[swap1].im=QZ.amplitude[swap2].im;
                    QZ.amplitude[swap2].re = hilfreal;
                    QZ.amplitude[swap2].im = hilfimag;
                }
            }
        }
    }
    public void draw(Graphics g, int xposition, int[] yqbitsinvolved)
    /**
     * zeichnet dieses Objekt
     * @param g Graphicssobject, auf dem gezeichnet wird
     * @param xposition x-position für den linken Rand des Objekts
     * @param yqbitsinvolved vektor mit y-position der einzelnen Qubits
     */
    {
        g.fillRect(xposition-9,yqbitsinvolved[targetqubit]-9,18,18);
        g.setColor(new Color(0.8f, 0.8f, 1));
        //Farbe für den Hintergrund
        g.fillRect(xposition-8,yqbitsinvolved[targetqubit]-8,16,16);
        g.setColor(new Color(0,0,0));
        g.drawString("1>",xposition-5,yqbitsinvolved[targetqubit]+4);
    }

    public void getUsedQubits(boolean[] usedqubits)
    /**
     * message um herauszufinden, welche Qubits von diesem Objekt benutzt werden
     *
     * @param usedqubits vektor, in den dieses Objekt in den entsprechenden elementen true stellt
     * das entspricht einer Vierelgruppenvariablen true = benutzen, false = benutzen nicht
     */
    {
        usedqubits[targetqubit] = true;
    }

    public static void main(String[] args) {
    }
    public void settoQubits(int[] qubits)
    {
        // qubits maps old qubit numbers to new ones and must have an entry at index targetqubit.
        targetqubit = qubits[targetqubit];
    }

    public String toLaTeXString()
    {
        // Emits a \OneQubitGate macro with the target and the total qubit count, labelled |1>.
        return "\\OneQubitGate("+targetqubit+", "+numberOfQubits+"){$\\left|1\\right\\rangle$}";
    }

    public String toString()
    {
        return "SetTo1 "+targetqubit;
    }
    public String toXMLString()
    {
        return "<SetTo1 targetqubit=\""+targetqubit+"\"/>";
    }
}
