/*
 * Applies a controlled NOT to a state vector in place: two amplitudes that differ only in the
 * target qubit are swapped when the control qubit is 1. It uses the same indexing as the other
 * gates here, with qubit k at bit n-k. The two qubit indices feed drawing, usage marking and the
 * text forms, and settoQubits can remap them first.
 */
package Quark2.Gates.Implementation;

import Quark2.Gates.Gate;
import Quark2.Gates.QuantumRegister;

import java.awt.Graphics;

public class CNot extends Gate {
	private int targetqubit;
	private int controlbit;

	public CNot(int numberOfQubits, int targetqubit, int controlbit) {
		super("CNot");
		this.numberOfQubits=numberOfQubits;
		this.targetqubit=targetqubit;
		this.controlbit=controlbit;
	}

	public void applyTo(QuantumRegister QZ) {
		int z,s ,uebergsp, finblock, inblock;
		double hilfreal, hilfimag;

		uebergsp=targetqubit; // Uebergangspegel
		finblock=(int)Math.pow(2.0, numberOfQubits-uebergsp);  //Groesse des Finalblocks
		inblock=(int)Math.pow(2.0, uebergsp-1);  //Anzahl der Bloecke
		z=(int)Math.pow(2.0, numberOfQubits-uebergsp); //Zaehler des Untersystems
		uebergsp=numberOfQubits-uebergsp+1; //Hilfsvariable fuer die Berechnung von s

		for (int i=0; i< inblock; i++)
			for (int j=0; j< z; j++) {
				int cb;
				// s has the target bit 0, and s + finblock is the same index with that bit set, so
				// each pair is visited once.
				s=(i << uebergsp) + j;
				// The control is read from s, whose target bit is 0, so s and its partner share
				// the same control value.
				cb=(s >> (numberOfQubits - controlbit) );
				cb= cb % 2;
				if (cb == 1) { //Abfrage ob kontrollbit=1
					int swap1, swap2;
					swap1=s;
					swap2=s+finblock;
					//Tauschen
					hilfreal=QZ.amplitude[swap1].re;
					hilfimag=QZ.amplitude[swap1].im;
					QZ.amplitude[swap1].re=QZ.amplitude[swap2].re;
					QZ.amplitude[swap1].im=QZ.amplitude[swap2].im;
					QZ.amplitude[swap2].re=hilfreal;
					QZ.amplitude[swap2].im=hilfimag;
				}
			}
	};


	public void draw(Graphics g, int xposition, int[] ypositions) {
		g.drawArc(xposition-5, ypositions[targetqubit]-5, 10, 10, 0, 360);      //Target = Dingsymbol
		g.drawLine(xposition, ypositions[targetqubit]-5, xposition, ypositions[targetqubit]+5);
		g.fillArc(xposition-3,ypositions[controlbit]-3,6,6,0,360);            //Kontrollpunkt
		g.drawLine(xposition,ypositions[targetqubit],xposition,ypositions[controlbit]);
	}

	
	/**
	 * The highest and lowest of the two qubit numbers give the span of the gate.
	 */
	public int getMaxUsedQubit() {
		return Math.max(targetqubit, controlbit);
	}

	public int getMinUsedQubit() {
		return Math.min(targetqubit, controlbit);
	}

	@Override
	public void getUsedQubits(boolean[] usedqubits) {
		usedqubits[targetqubit]=true;
		usedqubits[controlbit]=true;
	}

	public static void main(String[] args) {
	}

	@Override
	public void settoQubits(int[] qubits) {
		// Each index becomes the entry of qubits at that index, so repeated calls compose the
		// mapping.
		targetqubit=qubits[targetqubit];
		controlbit=qubits[controlbit];
	}

	@Override
	public String toLaTeXString() {
		// The LaTeX form puts the control before the target, while toString and the XML form put
		// the target first.
		StringBuffer bf=new StringBuffer("\\CNOT(");
		bf.append(controlbit);
		bf.append(", ");
		bf.append(targetqubit);
		bf.append(", ");
		bf.append(numberOfQubits);
		bf.append(")");
		return bf.toString();

	}

	@Override
	public String toString() {
		StringBuffer bf=new StringBuffer("CNot ");
		bf.append(targetqubit);
		bf.append(" ");
		bf.append(controlbit);
		return bf.toString();

	}

	@Override
	public String toXMLString() {
		StringBuffer bf=new StringBuffer("<CNot targetqubit=\"");
		bf.append(targetqubit);
		bf.append("\" controlqubit=\"");
		bf.append(controlbit);
		bf.append("\"/>");
		return bf.toString();

	}


}
