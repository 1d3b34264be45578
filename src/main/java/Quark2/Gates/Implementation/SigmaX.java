/*
 * Applies the Pauli X gate to a quantum register by swapping each amplitude whose index has a zero
 * at the target qubit with the amplitude whose index has a one there. Qubits are counted from 1,
 * with qubit 1 as the most significant bit of an amplitude index. The same target number picks the
 * drawing row and is written into the LaTeX, text and XML forms.
 */
package Quark2.Gates.Implementation;

import Quark2.Gates.Gate;
import Quark2.Gates.QuantumRegister;

import java.awt.Color;

/**
 * Implements the Paoli Operator X. It just moves all amplitudes of the
 * state-vector. An amplitude with a one at the target qbit is moved to an
 * amplitude with a zero at this qbit. The otherway round also works.
 */
public class SigmaX extends Gate {

  int targetqubit;

  public SigmaX(int numberOfQubits, int qubit) {
    super("SigmaX");
    this.numberOfQubits = numberOfQubits;
    this.targetqubit = qubit;
  }

  public void applyTo(QuantumRegister QZ) {

    // step length
    int smallStepSize = (int) Math.pow(2, (numberOfQubits - targetqubit));
    // These values enumerate every index with a zero at the target bit: the block number sits
    // above that bit (shifted by n-t+1) and smallstep fills the bits below it. With 3 qubits and
    // target 2, step 2, 2 blocks, inner loop 2 and shift 2 give the pairs (0,2), (1,3), (4,6),
    // (5,7), so each amplitude is swapped exactly once.
    int bigStepSize = (int) Math.pow(2, (targetqubit - 1));
    int innerLoopTo = (int) Math.pow(2, (numberOfQubits - targetqubit));
    int shiftFactor = numberOfQubits - targetqubit + 1;
    double rhilf, ihilf;
    int index;
    for (int bigstep = 0; bigstep < bigStepSize; bigstep++) {
      for (int smallstep = 0; smallstep < innerLoopTo; smallstep++) {
        index = (bigstep << shiftFactor) + smallstep;
        int swap1 = index;
        int swap2 = index + smallStepSize;
        rhilf = QZ.amplitude[swap1].re;
        ihilf = QZ.amplitude[swap1].im;
        QZ.amplitude[swap1].re = QZ.amplitude[swap2].re;
        QZ.amplitude[swap1].im = QZ.amplitude[swap2].im;
        QZ.amplitude[swap2].re = rhilf;
        QZ.amplitude[swap2].im = ihilf;
      }
    }
  }

  public void draw(java.awt.Graphics g, int xposition, int[] yqbitsinvolved) {
    System.out.println(this.targetqubit);
    g.fillRect(xposition - 9, yqbitsinvolved[targetqubit] - 9, 18, 18);
    g.setColor(new Color(0.8f, 0.8f, 1));
    g.fillRect(xposition - 8, yqbitsinvolved[targetqubit] - 8, 16, 16);
    g.setColor(new Color(0, 0, 0));
    g.drawString("o", xposition - 7, yqbitsinvolved[targetqubit] + 2);

    g.drawLine(xposition - 2, yqbitsinvolved[targetqubit] - 5, xposition + 1,
        yqbitsinvolved[targetqubit] - 5);
    g.drawString("x", xposition, yqbitsinvolved[targetqubit] + 6);
  }

  public void getUsedQubits(boolean[] usedqubits) {
    usedqubits[targetqubit] = true;
  }

  public void settoQubits(int[] qubits) {
    // Remaps the target through the given table, using the current target as the index.
    this.targetqubit = qubits[targetqubit];
  }

  public String toLaTeXString() {
    return (new StringBuffer("\\OneQubitGate(").append(targetqubit).append(
        ", ").append(numberOfQubits).append("){$\\sigma_x$}").toString());
  }

  public String toString() {
    return (new StringBuffer("SigmaX ").append(targetqubit).toString());
  }

  public String toXMLString() {
    return (new StringBuffer("<SigmaX targetqubit=\"").append(targetqubit)
        .append("\"").append("/>").toString());
  }

}
