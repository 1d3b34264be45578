/*
 * Applies a 2^k by 2^k complex matrix, k being qubits, to a quantum register whose blocks of
 * consecutive amplitudes pass a set of control bits, and draws and serializes that gate. applyTo
 * first reorders the register with the permutation first, multiplies each qualifying block by the
 * matrix, and then restores the order with invers. Control checks in applyTo use controlledbyone
 * and controlledbyzero, while drawing, used-qubit queries and XML output use zc1 and zc0 instead.
 */
package Quark2.Gates.Implementation;

import Quark2.Gates.Gate;
import Quark2.Gates.QuantumRegister;
import Quark2.Views.GateContainerView;

import com.imsl.math.Complex;

import java.awt.Color;
import java.awt.Graphics;

/**
*Ein Beliebiges Quantengatter für das C-Not Gate ist die Angabe von einem Controll Qubit und einem Target Qubit
*notwendig. Controll heißt in diesem Falle, dass auf dem Target etwas passiert, wenn das Qubit 1 ist.
*/

public class MatrixGate extends Gate{
	/**
	* Dieser Vektor enthält die Matrix des Gatters.
	*/
	public Complex[][] matrix;
	/**
	* Diese Variable enthält die größe der Matrix, in Anzahl der Qubits.
	*/
	public int qubits;
	/**
	* Dieser Vektor enthält die Qubits, die ein Kontroll-Qubit sind. Wenn sie 1 sind, wird das Target-Qubit verändert.
	*/
	public int[] controlledbyone;
	/**
	* Dieser Vektor enthält die Qubits, die ein Kontroll-Qubit sind. Wenn sie 0 sind, wird das Target-Qubit verändert.
	*/
	public int[] controlledbyzero;

	/**
	 * Control qubit indices used only for drawing, used-qubit marking and XML output; applyTo
	 * reads controlledbyone and controlledbyzero instead.
	 */
	public int[] zc0;
	public int[] zc1;

	/**
	 * Applied before and after the block multiplication, so the matrix acts on the qubits that
	 * these two permutations place at the low-order end of the index.
	 */
	public Permutation first;
	public Permutation invers;

	/**
	* Die Target-Qubits
	*/
	public int[] targetqubits;
	public String name;

	public MatrixGate(int numberOfQubits, int numqubits, int[] controlledbyone, int[] controlledbyzero,
				Permutation first, Permutation invers, int[] zc1, int[] zc0, int[] qubits, String name){
		super("MatrixGate");
		// All entries start as null and must be filled in before applyTo, toString or toXMLString
		// reads them.
		matrix = new Complex[(int) Math.pow(2, numqubits)][(int) Math.pow(2, numqubits)];
		this.qubits = numqubits;
		this.numberOfQubits = numberOfQubits;
		this.controlledbyone = controlledbyone;
		this.controlledbyzero = controlledbyzero;
		this.first = first;
		this.invers = invers;
		targetqubits = qubits;
		this.zc0 = zc0;
		this.zc1 = zc1;
		this.name = name;
	}

	public void applyTo(QuantumRegister QZ){
		first.applyTo(QZ);

		QuantumRegister QZneu = new QuantumRegister(numberOfQubits);
		int amplituden = (int) Math.pow(2, numberOfQubits);
		int dimension = (int) Math.pow(2, qubits);
		Complex sum = new Complex();
		// Each block covers dimension consecutive indices that differ only in their lowest qubits
		// bits. For example, with 3 qubits and qubits = 1, the blocks start at 0, 2, 4 and 6.
		for (int i = 0; i < amplituden - 1;  i += dimension)
		{
			System.out.println("Dim: "+i);
			int[] bits = new int[numberOfQubits];
			for(int j = 0; j<numberOfQubits; j++)
			{
				// bits[j] is the bit for the 1-based qubit j+1, counted from the most significant
				// end; i = 4 with 3 qubits gives bits = [1, 0, 0].
				int s = i>>(numberOfQubits-j-1);
				bits[j] = s%2;
				System.out.println(bits[j]);
			}
			boolean controlbitsok = true;
			// Control indices are 1-based, so a control on qubit 1 reads bits[0].
			for (int k = 0; k < controlledbyone.length; k++)
			{
				if (bits[controlledbyone[k]-1] == 0) {controlbitsok = false;}
			}
			for (int k = 0; k < controlledbyzero.length; k++)
			{
				if (bits[controlledbyzero[k]-1] == 1) {controlbitsok = false;}
			}
			System.out.println(controlbitsok);
			// A block that passes the controls gets row j of the matrix times the old block; a
			// block that fails is copied unchanged into the new register.
			if (controlbitsok){
				for (int j = 0; j<dimension; j++){
					sum.re = 0;
					sum.im = 0;
					for (int k = 0; k<dimension; k++)
					{
						sum = Complex.plus(sum, Complex.times(QZ.amplitude[i+k],matrix[j][k]));
					}
					QZneu.amplitude[i+j].re = sum.re;
					QZneu.amplitude[i+j].im = sum.im;
				}
			}
			else
			{
				for (int j = 0; j<dimension; j++){
					sum.re=0;
					sum.im=0;
					for (int k = 0; k<dimension; k++)
					{
						sum = Complex.plus(sum, Complex.times(QZ.amplitude[i+k],matrix[j][k]));
					}
					QZneu.amplitude[i+j].re = QZ.amplitude[i+j].re;
					QZneu.amplitude[i+j].im = QZ.amplitude[i+j].im;
				}
			}
		}
		// Replaces the register's array with the new one before the inverse permutation restores
		// the original qubit order.
		QZ.amplitude = QZneu.amplitude;
		invers.applyTo(QZ);
	}

	public void draw(Graphics g, int xposition, int[] yqbits){
		for (int i = 0; i<zc1.length; i++){
			g.setColor(new Color(0,0,0));
			g.fillArc(xposition-3,yqbits[zc1[i]]-3,6,6,0,360);
			g.setColor(new Color(0,0,0));
			g.drawArc(xposition-3,yqbits[zc1[i]]-3,6,6,0,360);
		}
		g.drawLine(xposition,yqbits[getMinUsedQubit()],xposition,yqbits[getMaxUsedQubit()]);

		for (int i = 0; i<zc0.length; i++){
			g.setColor(new Color(0.8f, 0.8f, 1));
			g.fillArc(xposition-3,yqbits[zc0[i]]-3,6,6,0,360);
			g.setColor(new Color(0,0,0));
			g.drawArc(xposition-3,yqbits[zc0[i]]-3,6,6,0,360);
		}
		// Sized numberOfQubits+1 because qubit indices here are 1-based and are used directly as
		// indices into yqbits.
		boolean ut[] = new boolean[numberOfQubits+1];
		getUsedTargetQubits(ut);
		for (int i = 0; i<ut.length; i++){
			if (ut[i])
			{
			g.fillRect(xposition-9,yqbits[i]-9,18,18);
			g.setColor(new Color(0.8f, 0.8f, 1));
			g.fillRect(xposition-8,yqbits[i]-8,16,16);
			g.setColor(new Color(0,0,0));
			}
		}
		// A strip of height yqbitdif joins the boxes of two neighbouring target qubits, so
		// adjacent targets are drawn as one block.
		for (int i = 0; i<ut.length-1; i++){
			if (ut[i]&&ut[i+1])
			{
			g.fillRect(xposition-9,yqbits[i],18,GateContainerView.yqbitdif);
			g.setColor(new Color(0.8f, 0.8f, 1));
			g.fillRect(xposition-8,yqbits[i],16,GateContainerView.yqbitdif);
			g.setColor(new Color(0,0,0));
			}
			System.out.println("Max"+getMaxUsedQubit());
			System.out.println("Min"+getMinUsedQubit());
		}
		g.drawString(name,xposition-5,yqbits[targetqubits[0]]+4);
	}

	public void getUsedQubits(boolean[] usedqubits){
		for (int i = 0; i<targetqubits.length; i++)
		{
			usedqubits[targetqubits[i]] = true;
		}
		for (int i = 0; i<zc0.length; i++)
		{
			usedqubits[zc0[i]] = true;
		}
		for (int i = 0; i<zc1.length; i++)
		{
			usedqubits[zc1[i]] = true;
		}
	}

	public void getUsedTargetQubits(boolean[] usedqubits){
		for (int i = 0; i<targetqubits.length; i++)
		{
			usedqubits[targetqubits[i]] = true;
		}
	}


	public String toString(){
		String s = new String();
		for(int i=0; i<(Math.pow(2, qubits)); i++)
		{
			for(int k=0; k<(Math.pow(2, qubits)); k++)
			{
				s = s+matrix[i][k]+" ";
			}
		s = s+"\n";
		}
		return s;
	}

	public String toXMLString(){
		String c0 = "controlledbyzero=\"";
		for(int i = 0; i<zc0.length; i++){
			c0 = c0+zc0[i]+" ";
		}
		String c1 = "controlledbyone=\"";
		for(int i = 0; i<zc1.length; i++){
			c1 = c1+zc1[i]+" ";
		}
		String tq = "targetqubits=\"";
		for(int i = 0; i<targetqubits.length; i++){
			tq = tq+targetqubits[i]+" ";
		}

		// Each attribute string opens its quote, and the closing quote is added here after the
		// space-separated values.
		String s = "<MatrixGate "+tq+"\"  "+c0+"\" "+c1+"\" >\n";
		for(int i=0; i<(Math.pow(2, qubits)); i++)
		{
			s = s+"<Row> ";
			for(int k=0; k<(Math.pow(2, qubits)); k++)
			{
				s = s+matrix[i][k]+" ";
			}
		s = s+"</Row>\n";
		}
		s = s+"</MatrixGate>";
		return s;
	}
}
