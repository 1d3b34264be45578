/*
 * Multiplies by i each amplitude whose target qubit is 1 and leaves the rest unchanged, using the
 * same block indexing as the other single-qubit gates.
 */
package Quark2.Gates.Implementation;

import Quark2.Gates.Gate;
import Quark2.Gates.QuantumRegister;

import java.awt.Color;
import java.awt.Graphics;

/**
 * 
 * Multiplies the amplitudes where the target qubit is 1 by i.
 * 
 *             1  0
 * Matrix    0  i
 *
 *
 */
public class IGate extends Gate {
	int targetqubit;

	public IGate(int numberOfQubits, int qubit) {
		super("IGate");
		this.numberOfQubits=numberOfQubits;
		this.targetqubit=qubit;
	}

	/**
	 * Only the partner with target bit 1 changes.
	 */
	public void applyTo(QuantumRegister QZ) {
		int z,s ,uebergsp, finblock, inblock;
		double hilf;

		uebergsp=targetqubit; // Uebergangspegel
		finblock=(int)Math.pow(2.0, numberOfQubits-uebergsp);  //Groesse des Finalblocks
		inblock=(int)Math.pow(2.0, uebergsp-1);  //Anzahl der Bloecke
		z=(int)Math.pow(2.0, numberOfQubits-uebergsp); //Zaehler des Untersystems
		uebergsp=numberOfQubits-uebergsp+1; //Hilfsvariable fuer die Berechnung von s

		for (int i=0; i< inblock; i++)
			for (int j=0; j< z; j++) {
				// s has the target bit 0, so only s + finblock, the index with the target bit set,
				// is changed.
				s=(i << uebergsp) + j;
				int swap2;
				swap2=s+finblock;
				//i * Wert
				hilf=QZ.amplitude[swap2].re;
				QZ.amplitude[swap2].re=-QZ.amplitude[swap2].im;
				QZ.amplitude[swap2].im=hilf;
			}
	}



	@Override
	public void draw(Graphics g, int xposition, int[] yqbitsinvolved) {
		// Draws an 18-pixel black square with a light blue 16-pixel inside and the letter i,
		// centred on the target qubit's row.
		g.fillRect(xposition-9, yqbitsinvolved[targetqubit]-9, 18, 18);          // Breite 18
		g.setColor(new Color(0.8f, 0.8f, 1));
		g.fillRect(xposition-8, yqbitsinvolved[targetqubit]-8, 16, 16);             // Hellblau innen
		g.setColor(new Color(0, 0, 0));
		g.drawString("i",xposition-5, yqbitsinvolved[targetqubit]+4);
	}

	@Override
	public void getUsedQubits(boolean[] usedqubits) {
		usedqubits[targetqubit]=true;
	}

	@Override
	public void settoQubits(int[] qubits) {
		targetqubit=qubits[targetqubit];
	}

	@Override
	public String toLaTeXString() {
		// Uses the same LaTeX macro as the Hadamard gate, with only the label differing.
		StringBuffer bf=new StringBuffer("\\OneQubitGate(");
		bf.append(targetqubit);
		bf.append(", ");
		bf.append(numberOfQubits);
		bf.append("){$i$}");
		return bf.toString();
		}

	@Override
	public String toString() {
		StringBuffer bf=new StringBuffer("IGate ");
		bf.append(targetqubit);
		return bf.toString();
	}



	@Override
	public String toXMLString() {
		StringBuffer bf=new StringBuffer("<IGate targetqubit=\"");
		bf.append(targetqubit);
		bf.append("\"/>");
		return bf.toString();	}
}
