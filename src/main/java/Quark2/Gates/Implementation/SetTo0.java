package Quark2.Gates.Implementation;

import Quark2.Gates.Gate;
import Quark2.Gates.QuantumRegister;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Random;

public class SetTo0 extends Gate
{

    int targetqubit;

    public SetTo0(int numberOfQubits, int qubit)
    //Eingabeparameter sind die Wertemenge der Zustands-Vektoren und
    //die Position des Target-Qubits im Zustands-Vektor
    {
        super("SetTo0");
        this.numberOfQubits = numberOfQubits;
        targetqubit = qubit;
    }
    public void applyTo(QuantumRegister QZ)
    //Berechnet den neuen Zustands-Vektor
    {
        // With 3 qubits and target 2 this is 2, which is also the distance between swap partners
        // below.
        int pow=(int) Math.pow(2, numberOfQubits-targetqubit);
        //Mit zunehmenden Targetzustand waechst
        // Die Abfolge von einem Targetzustand zum naechsten,
        // was zu einem Sprung in der Komponente des
        // Zustandsvektors fuehrt.
        double p0=0;
        double p1=0;
        Random R = new Random();
        //p0 ist die Wahrscheinlichkeit, dass das Qubit 0 gemessen wird
        int i=0;
        for (i=0; i<QZ.amplitude.length; i++)
        {
            // Qubit 1 is the most significant bit of the index.
            int s=i>>(numberOfQubits-targetqubit);
            int qb=s%2;

            if (qb==0)
            {

                p0 = p0 + QZ.amplitude[i].betrag2();
            }

        }
        // commonfactor scales every amplitude, hence it is squared; p1 = 1 - p0 assumes norm 1.
        p0=p0* QZ.commonfactor * QZ.commonfactor; //Wahrscheinlichkeitsberechnung
        p1=1-p0; //die Wahrscheinlichkeiten müssen 1 ergeben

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
        //Umordnung, falls das Qubit 1 gemessen wird
        if (gemessen != 0)
        {
            // After a collapse onto 1, each amplitude trades places with its partner whose target
            // bit is 0, so the target always ends at 0. pow1 counts patterns of the higher qubits,
            // pow2 those of the lower ones.
            int pow1 = (int) Math.pow(2, (targetqubit - 1));
            int pow2 = (int) Math.pow(2, (numberOfQubits-targetqubit));
            int n3 = numberOfQubits - targetqubit + 1;
            for (int j=0;j<pow1;j++)
            {
                for (int k=0;k<pow2;k++)
                {
                    // s has the target bit 0, and s+pow is the same index with the bit set. With 3
                    // qubits and target 2 the pairs are (0,2), (1,3), (4,6) and (5,7).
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
        //Farbe fuer Rand, mittig zur xposition
        g.fillRect(xposition-9,yqbitsinvolved[targetqubit]-9,18,18);
        g.setColor(new Color(0.8f, 0.8f, 1));
        g.fillRect(xposition-8,yqbitsinvolved[targetqubit]-8,16,16);
        g.setColor(new Color(0,0,0));
        g.drawString("0>",xposition-5,yqbitsinvolved[targetqubit]+4);
    }
    public void getUsedQubits(boolean[] usedqubits)
    /**
     * message um herauszufinden, welche Qubits von diesem Objekt benutzt werden
     * @param usedqubits vektor, in den dieses Objekt in den entsprechenden elementen true stellt
     * das entspricht einer Vierelgruppenvariablen true = benutzen, false = benutzen nicht
     */
    {
        usedqubits[targetqubit] = true;
    }

    public void settoQubits(int[] qubits)
    {
        // qubits maps old qubit numbers to new ones and must have an entry at index targetqubit.
        targetqubit = qubits[targetqubit];
    }

    public String toLaTeXString()
    {
        // Emits a \OneQubitGate macro with the target and the total qubit count, labelled |0>.
        return "\\OneQubitGate("+targetqubit+", "+numberOfQubits+"){$\\left|0\\right\\rangle$}";
    }

    public String toString()
    {
        return "SetTo0 "+targetqubit;
    }
    public String toXMLString()
    {
        return "<SetTo0 targetqubit=\""+targetqubit+"\"/>";
    }
}
