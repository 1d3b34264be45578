/*
 * Applies the Pauli Z gate by negating both parts of every amplitude whose index has a one at the
 * target qubit, leaving those with a zero untouched; qubit 1 is the most significant index bit. It
 * walks blocks and steps in the same way as the X and Y gates, but it touches only the upper
 * member of each pair. Drawing and the LaTeX, text and XML forms follow the X gate's layout with a
 * z label.
 */
package Quark2.Gates.Implementation;

import Quark2.Gates.Gate;
import Quark2.Gates.QuantumRegister;

import java.awt.Color;

/**
 * Implements the paoli operator sigma_z. It only changes the sign of all
 * Amplitudes with an one ath the target qbit.
 */
public class SigmaZ extends Gate {
	
	int targetqubit;
	
	public SigmaZ(int numberOfQubits, int qubit) {
		super("SigmaZ");
		this.numberOfQubits = numberOfQubits;
		this.targetqubit = qubit;
	}
	
	public void applyTo(QuantumRegister QZ) {
		
		// step length
		int smallStepSize = (int)Math.pow(2,(numberOfQubits-targetqubit));
		int bigStepSize = (int)Math.pow(2,(targetqubit-1));
		int innerLoopTo = (int)Math.pow(2,(numberOfQubits-targetqubit));
		int shiftFactor = numberOfQubits-targetqubit+1;
		
		for(int bigstep = 0 ; bigstep < bigStepSize ; bigstep++) {  
			for(int smallstep = 0 ; smallstep < innerLoopTo ; smallstep++) {
				// The index always has a zero at the target bit, and adding 2^(n-t) sets that bit.
				// For example, with 2 qubits and target 1, index 0 and 1 lead to negating
				// amplitudes 2 and 3.
				int index = (bigstep<<shiftFactor)+smallstep;
				int swap2 = index + smallStepSize;
				QZ.amplitude[swap2].re *= -1;
				QZ.amplitude[swap2].im *= -1;
			}
		}
	}
	
	public void draw(java.awt.Graphics g, int xposition, int[] yqbitsinvolved) {
		g.fillRect(xposition-9, yqbitsinvolved[targetqubit]-9, 18, 18);
		g.setColor(new Color(0.8f,0.8f,1));
		g.fillRect(xposition-8, yqbitsinvolved[targetqubit]-8,16,16);
		g.setColor(new Color(0,0,0));
		g.drawString("o",xposition - 7, yqbitsinvolved[targetqubit]+2 );
		g.drawLine(xposition-2,yqbitsinvolved[targetqubit]-5, xposition+1, yqbitsinvolved[targetqubit]-5);
		g.drawString("z",xposition , yqbitsinvolved[targetqubit]+6 );
	}
	
	public void getUsedQubits(boolean[] usedqubits) {
		usedqubits[targetqubit] = true;
	}
	
	public void settoQubits(int[] qubits) {
		this.targetqubit = qubits[targetqubit];	
	}
	
	public String toLaTeXString() {
		return (new StringBuffer("\\OneQubitGate(").append(targetqubit).append(", ").append(numberOfQubits).append("){$\\sigma_z$}").toString());
	}
	
	public String toString() {
		return (new StringBuffer("SigmaZ ").append(targetqubit).toString());
	}
	
	public String toXMLString() {
		return(new StringBuffer("<SigmaZ targetqubit=\"").append(targetqubit).append("\"").append("/>").toString());
	}
	
}
