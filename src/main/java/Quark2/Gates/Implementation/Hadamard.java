/*
 * Applies a Hadamard gate to one qubit of a state vector in place, replacing each amplitude pair
 * (a, b) that differs only in the target qubit with (a + b, a - b). The 1/sqrt(2) of the matrix is
 * not applied to the amplitudes. It is multiplied into the register's common factor instead, so
 * the stored amplitudes stay unscaled.
 */
package Quark2.Gates.Implementation;

import Quark2.Gates.Gate;
import Quark2.Gates.QuantumRegister;

import java.awt.Color;
import java.awt.Graphics;

/**
 * This is an implementation of the Hadamard-Gate
 *<pre>
 *
 * 1/sqrt[2]  1/sqrt[2]
 * 1/sqrt[2]  -1/sqrt[2]
 *</pre>
 * 
 */
public class Hadamard extends Gate {
	/**
	 * Scale factor of the matrix, folded into commonfactor once per application.
	 */
	private double allgFaktor = 1d / Math.sqrt(2d);
	private int targetqubit;

	public Hadamard(int numberOfQubits, int qubit) {
		super("Hadamard");
		this.numberOfQubits = numberOfQubits;
		this.targetqubit = qubit;
	}



	public void applyTo(QuantumRegister QZ) {
		int z,s ,uebergsp, finblock, inblock;
		double rhilf, ihilf;

		uebergsp=targetqubit; // Uebergangspegel
		finblock=(int)Math.pow(2.0, numberOfQubits-uebergsp);  //Groesse des Finalblocks
		inblock=(int)Math.pow(2.0, uebergsp-1);  //Anzahl der Bloecke
		z=(int)Math.pow(2.0, numberOfQubits-uebergsp); //Zaehler des Untersystems
		uebergsp=numberOfQubits-uebergsp+1; //Hilfsvariable fuer die Berechnung von s

		for (int i=0; i< inblock; i++)
			for (int j=0; j< z; j++) {
				s=(i << uebergsp) + j;
				int swap1, swap2;
				swap1=s;
				swap2=s+finblock;
				//Summe und Differenz, Faktor 1/sqrt(2) kommt in commonfactor
				rhilf=QZ.amplitude[swap1].re;
				ihilf=QZ.amplitude[swap1].im;
				// For a = 1 and b = 0 the pair becomes 1 and 1, and with commonfactor multiplied
				// by 1/sqrt(2) both read as about 0.707.
				QZ.amplitude[swap1].re=QZ.amplitude[swap1].re+QZ.amplitude[swap2].re;
				QZ.amplitude[swap1].im=QZ.amplitude[swap1].im+QZ.amplitude[swap2].im;
				QZ.amplitude[swap2].re=rhilf-QZ.amplitude[swap2].re;
				QZ.amplitude[swap2].im=ihilf-QZ.amplitude[swap2].im;
			}
		// Applied once per call, not once per pair, because it scales the whole vector.
		QZ.commonfactor*=allgFaktor;
	}


	@Override
	public void draw(Graphics g, int xposition, int[] yqbits) {
		g.fillRect(xposition-9, yqbits[targetqubit]-9, 18, 18);          // Breite 18
		g.setColor(new Color(0.8f, 0.8f, 1));
		g.fillRect(xposition-8, yqbits[targetqubit]-8, 16, 16);             // Hellblau innen
		g.setColor(new Color(0, 0, 0));
		g.drawString("H",xposition-5, yqbits[targetqubit]+4);

	}

	public int getMaxUsedQubit() {
		return targetqubit;
	}

	public int getMinUsedQubit() {
		return targetqubit;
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
		StringBuffer bf=new StringBuffer("\\OneQubitGate(");
		bf.append(targetqubit);
		bf.append(", ");
		bf.append(numberOfQubits);
		bf.append("){$H$}");
		return bf.toString();
	}

	@Override
	public String toString() {
		StringBuffer bf=new StringBuffer("Hadamard ");
		bf.append(targetqubit);
		return bf.toString();
	}



	@Override
	public String toXMLString() {
		StringBuffer bf=new StringBuffer("<Hadamard targetqubit=\"");
		bf.append(targetqubit);
		bf.append("\"/>");
		return bf.toString();
	}
}
