package Quark2.Gates.Implementation;

import Quark2.Gates.Gate;
import Quark2.Gates.QuantumRegister;

import java.awt.Color;
import java.awt.Graphics;
import java.util.Random;

public class Measure extends Gate
{
    int targetqubit;

    public Measure(int numberOfQubits, int qubit)
    //Eingabeparameter sind die Wertemenge der Zustands-Vektoren und
    //die Position des Target-Qubits im Zustands-Vektor
    {
        super("Measure");
        this.numberOfQubits = numberOfQubits;
        targetqubit = qubit;
    }
    public void applyTo(QuantumRegister QZ)
    //Berechnet den neuen Zustands-Vektor
    {
        double p0=0;
        double p1=0;
        Random R = new Random();
        //p0 ist die Wahrscheinlichkeit, dass das Qubit 0 gemessen wird
        int i=0;
        for (i=0; i<QZ.amplitude.length; i++)
        {
            // Qubit 1 is the most significant bit, and the target bit has weight
            // 2^(numberOfQubits-targetqubit). With 3 qubits and target 2, index 5 (binary 101)
            // gives qb 0.
            int s=i>>(numberOfQubits-targetqubit);
            int qb=s%2;
            if (qb==0)
            {
                p0 = p0 + QZ.amplitude[i].betrag2();
            }

        }
        // commonfactor is applied here by squaring, since it multiplies every amplitude. p1 = 1 -
        // p0 holds only if the whole state has norm 1.
        p0=p0* QZ.commonfactor * QZ.commonfactor; //Wahrscheinlichkeitsberechnung
        p1=1-p0; //die Wahrscheinlichkeiten müssen 1 ergeben

        //Messung
        double zufall = R.nextDouble();
        double factor;
        int gemessen;
        // nextDouble is uniform in [0,1), so outcome 0 is picked with probability p0.
        if(zufall>p0)
        {
            // This brings the surviving half back to total probability 1. For example, p0 = 0.25
            // gives factor 2 when 0 is measured.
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
            // Amplitudes that disagree with the outcome are set to zero; the rest are rescaled in
            // place.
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
    }

    public void draw(Graphics g, int xposition, int[] yqbitsinvolved)
    /**
     * zeichnet dieses Objekt
     * @param g Graphicssobject, auf dem gezeichnet wird
     * @param xposition x-position für den linken Rand des Objekts
     * @param yqbitsinvolved vektor mit y-position der einzelnen Qubits
     */
    {
        // A diamond of half-width 10 centred on xposition, with a light-blue bar through the
        // middle.
        g.drawLine(xposition-10, yqbitsinvolved[targetqubit], xposition, yqbitsinvolved[targetqubit]+10);
        g.drawLine(xposition, yqbitsinvolved[targetqubit]+10, xposition+10, yqbitsinvolved[targetqubit]);
        g.drawLine(xposition+10, yqbitsinvolved[targetqubit], xposition, yqbitsinvolved[targetqubit]-10);
        g.drawLine(xposition, yqbitsinvolved[targetqubit]-10, xposition-10, yqbitsinvolved[targetqubit]);
        g.setColor(new Color(0.8f, 0.8f, 1));
        g.drawLine(xposition-9 , yqbitsinvolved[targetqubit], xposition+9, yqbitsinvolved[targetqubit]);
        g.setColor(new Color(0,0,0));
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
    public String toString()
    {
        return "Measure "+targetqubit;
    }
    public String toXMLString()
    {
        return "<Measure targetqubit=\""+targetqubit+"\"/>";
    }
}
