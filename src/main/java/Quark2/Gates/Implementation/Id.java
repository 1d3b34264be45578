/*
 * A gate that leaves the register unchanged, draws nothing, marks no qubits and ignores remapping;
 * toString gives its only non-empty text.
 */
package Quark2.Gates.Implementation;

import Quark2.Gates.Gate;
import Quark2.Gates.QuantumRegister;

import java.awt.Graphics;

public class Id extends Gate {
	private double allgFaktor = 1d / Math.sqrt(2d);
	private int targetqubit;

	public Id() {
		super("Id");
	}

	@Override
	public void applyTo(QuantumRegister QZ) {
	}

	@Override
	public void draw(Graphics g, int xposition, int[] yqbits) {
		// draw nothing
	}


	@Override
	public void getUsedQubits(boolean[] usedqubits) {
		//nothing
	}

	@Override
	public void settoQubits(int[] qubits) {

	}

	@Override
	public String toLaTeXString() {
		// Id acts on no qubit, so it has no LaTeX form.
		return "";
	}

	@Override
	public String toString() {
		return "Id";
	}



	@Override
	public String toXMLString() {
		// Empty like the LaTeX form, so an Id gate adds nothing to the XML output.
		return "";
	}
}
