package Quark2.Gates.Implementation;

import Quark2.Gates.Gate;
import Quark2.Gates.QuantumRegister;

import java.awt.Color;

/**
 * Implements the paoli operator SigmaY. It moves all Amplitudes from an
 * amplitude with an zero at the target qubit to an amplitude with an one at the
 * target qbit and from an amplitude with an one at the target qbit to an
 * amplitude with an zero at the target qbit. Additionally there is a
 * multiplication of the real or imaginary parts with varying factors of +-1.
 */
public class SigmaY extends Gate {

  /**
   * 1-based qubit number. Qubit 1 is the most significant index bit.
   */
  int targetqubit;

  public SigmaY(int numberOfQubits, int qubit) {
    super("SigmaY");
    this.numberOfQubits = numberOfQubits;
    this.targetqubit = qubit;
  }

  /**
   * Applies [[0,-i],[i,0]] to each pair. The zero-bit amplitude becomes -i times its partner and
   * the one-bit amplitude becomes i times the old zero-bit value. Example as (re,im): (1,0),(0,0)
   * becomes (0,0),(0,1).
   */
  public void applyTo(QuantumRegister QZ) {

    // step length
    int smallStepSize = (int) Math.pow(2, (numberOfQubits - targetqubit));
    // Same pair layout as SigmaX: 2^(targetqubit-1) blocks of 2 * smallStepSize indices, each
    // pairing index with index + smallStepSize.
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
        // The zero-bit value must be saved first, because swap1 is overwritten before swap2 is
        // written.
        rhilf = QZ.amplitude[swap1].re;
        ihilf = QZ.amplitude[swap1].im;
        QZ.amplitude[swap1].re = QZ.amplitude[swap2].im;
        QZ.amplitude[swap1].im = -QZ.amplitude[swap2].re;
        QZ.amplitude[swap2].re = -ihilf;
        QZ.amplitude[swap2].im = rhilf;
      }
    }
  }

  public void draw(java.awt.Graphics g, int xposition, int[] yqbitsinvolved) {
    g.fillRect(xposition - 9, yqbitsinvolved[targetqubit] - 9, 18, 18);
    g.setColor(new Color(0.8f, 0.8f, 1));
    g.fillRect(xposition - 8, yqbitsinvolved[targetqubit] - 8, 16, 16);
    g.setColor(new Color(0, 0, 0));
    g.drawString("o", xposition - 7, yqbitsinvolved[targetqubit] + 2);
    g.drawLine(xposition - 2, yqbitsinvolved[targetqubit] - 5, xposition + 1,
        yqbitsinvolved[targetqubit] - 5);
    g.drawString("y", xposition, yqbitsinvolved[targetqubit] + 6);
  }

  public void getUsedQubits(boolean[] usedqubits) {
    usedqubits[targetqubit] = true;
  }

  public void settoQubits(int[] qubits) {
    // qubits maps old qubit numbers to new ones, indexed by the current target.
    this.targetqubit = qubits[targetqubit];
  }

  public String toLaTeXString() {
    return (new StringBuffer("\\OneQubitGate(").append(targetqubit).append(
        ", ").append(numberOfQubits).append("){$\\sigma_y$}").toString());
  }

  public String toString() {
    return (new StringBuffer("SigmaY ").append(targetqubit).toString());
  }

  public String toXMLString() {
    return (new StringBuffer("<SigmaY targetqubit=\"").append(targetqubit)
        .append("\"").append("/>").toString());
  }

}
