/*
 * Applies any 2x2 complex matrix to one target qubit, only at indices where chosen qubits read one
 * and others read zero. It also draws the gate and writes it as LaTeX and XML. The constructor
 * folds the overall factor into the four entries and sets allgFaktor to 1. After applyTo has
 * transformed the amplitudes, it multiplies the register's common factor by allgFaktor. A
 * GateStyle chooses between a ring target (mode 0) and a labelled box (mode 1), in both the
 * picture and the LaTeX.
 */
package Quark2.Gates.Implementation;

import Quark2.Gates.Gate;
import Quark2.Gates.QuantumRegister;

import com.imsl.math.Complex;

import java.awt.Color;

public class SpecialGate extends Gate {

  /**
   * Matrix entries in row order. The new zero-bit amplitude is a·old0 + b·old1 and the new one-bit
   * amplitude is c·old0 + d·old1.
   */
  Complex a, b, c, d;

  int targetqubit;

  /**
   * 1-based qubits that must read one for the matrix to apply; the array may be empty but not
   * null, because every method reads its length.
   */
  int controlledbyone[];

  /**
   * Qubits that must read zero, under the same rules.
   */
  int controlledbyzero[];

  GateStyle style;

  public double allgFaktor;

  public SpecialGate(int numberofqubits, int targetqubit,
      int controlledbyzero[], int controlledbyone[], Complex a, Complex b,
      Complex c, Complex d, double allgFaktor2, GateStyle qgs) {
    super("SpecialGate");
    numberOfQubits = numberofqubits;
    this.targetqubit = targetqubit;
    this.controlledbyone = controlledbyone;
    this.controlledbyzero = controlledbyzero;
    // Each entry is scaled by the factor and its parts are cast to float, so the stored matrix has
    // float precision; for example, entry 1 with factor 0.5 becomes 0.5.
    this.a = new Complex((float) (a.re * allgFaktor2),
        (float) (a.im * allgFaktor2));
    this.b = new Complex((float) (b.re * allgFaktor2),
        (float) (b.im * allgFaktor2));
    this.c = new Complex((float) (c.re * allgFaktor2),
        (float) (c.im * allgFaktor2));
    this.d = new Complex((float) (d.re * allgFaktor2),
        (float) (d.im * allgFaktor2));
    this.allgFaktor = 1;
    this.style = qgs;
  }

  public void applyTo(QuantumRegister QRegister) {
    int bigStepSize = (int) Math.pow(2, targetqubit - 1);
    int smallStepSize = (int) Math.pow(2, numberOfQubits - targetqubit);
    int innerloopto = (int) Math.pow(2, numberOfQubits - targetqubit);
    int shiftFactor = numberOfQubits - targetqubit + 1;

    Complex speicher1 = new Complex();
    Complex speicher2 = new Complex();

    for (int bigstep = 0; bigstep < bigStepSize; bigstep++) {
      for (int smallstep = 0; smallstep < innerloopto; smallstep++) {
        // Index with the target bit zero, built as in the Pauli gates; its partner adds 2^(n-t).
        int index = (bigstep << shiftFactor) + smallstep;
        //checkup control qubits
        boolean controlbitsok = true;
        for (int i = 0; i < controlledbyone.length; i++) {
          // Reads the bit of control qubit q by shifting the index down by n-q. For example, with
          // 3 qubits, control 1 and index 4 (binary 100) give 1, so a one-control passes. Setting
          // i to the length ends the loop at the first failing bit.
          int controlbit = (index >> (numberOfQubits - controlledbyone[i]));
          controlbit = controlbit % 2;
          if (controlbit == 0) {
            controlbitsok = false;
            i = controlledbyone.length;
          }
        }
        // Zero-controls are checked only if every one-control passed; where any condition fails,
        // both amplitudes stay unchanged.
        if (controlbitsok) {
          for (int i = 0; i < controlledbyzero.length; i++) {
            int controlbit = (index >> (numberOfQubits - controlledbyzero[i]));
            controlbit = controlbit % 2;
            if (controlbit == 1) {
              controlbitsok = false;
              i = controlledbyzero.length;
            }
          }
        }

        //multiply amplitude with matrix if conditions are ok
        if (controlbitsok) {
          int swap1 = index;
          int swap2 = index + smallStepSize;

          // Both old amplitudes are copied first, because swap1 is overwritten before swap2's new
          // value is computed, and that value needs the old swap1.
          speicher1.re = QRegister.amplitude[swap1].re;
          speicher1.im = QRegister.amplitude[swap1].im;
          speicher2.re = QRegister.amplitude[swap2].re;
          speicher2.im = QRegister.amplitude[swap2].im;

          //      a b
          //      c d
          QRegister.amplitude[swap1].re = speicher1.re * a.re - speicher1.im * a.im
              + speicher2.re * b.re - speicher2.im * b.im;
          QRegister.amplitude[swap1].im = speicher1.im * a.re + speicher1.re * a.im
              + speicher2.re * b.im + speicher2.im * b.re;
          QRegister.amplitude[swap2].re = speicher1.re * c.re - speicher1.im * c.im
              + speicher2.re * d.re - speicher2.im * d.im;
          QRegister.amplitude[swap2].im = speicher1.im * c.re + speicher1.re * c.im
              + speicher2.re * d.im + speicher2.im * d.re;
        }
      }
    }
    QRegister.commonfactor = QRegister.commonfactor * allgFaktor;
  }

  public void draw(java.awt.Graphics g, int xposition, int[] yqbitsinvolved) {
    //draw target
    if (style.mode == 0) {
      // Mode 0 draws the ring and bar first, so control lines run over them; mode 1 draws its box
      // last, covering the line ends at the target.
      g.drawArc(
          xposition - 5,
          yqbitsinvolved[targetqubit] - 5,
          10,
          10,
          0,
          360);
      g.drawLine(
          xposition,
          yqbitsinvolved[targetqubit] - 5,
          xposition,
          yqbitsinvolved[targetqubit] + 5);
    }
    //draw control qubits
    for (int i = 0; i < controlledbyone.length; i++) {
      g.setColor(new Color(0, 0, 0));
      g.fillArc(
          xposition - 3,
          yqbitsinvolved[controlledbyone[i]] - 3,
          6,
          6,
          0,
          360);
      g.setColor(new Color(0, 0, 0));
      g.drawArc(
          xposition - 3,
          yqbitsinvolved[controlledbyone[i]] - 3,
          6,
          6,
          0,
          360);
      g.drawLine(
          xposition,
          yqbitsinvolved[targetqubit],
          xposition,
          yqbitsinvolved[controlledbyone[i]]);
    }
    //draw lines to control qubits
    for (int i = 0; i < controlledbyzero.length; i++) {
      // Lines to zero-controls are drawn before their circles, so the light fill hides each line
      // inside its circle.
      g.drawLine(
          xposition,
          yqbitsinvolved[targetqubit],
          xposition,
          yqbitsinvolved[controlledbyzero[i]]);
    }
    //draw control qubits
    for (int i = 0; i < controlledbyzero.length; i++) {
      g.setColor(new Color(0.8f, 0.8f, 1));
      g.fillArc(
          xposition - 3,
          yqbitsinvolved[controlledbyzero[i]] - 3,
          6,
          6,
          0,
          360);
      g.setColor(new Color(0, 0, 0));
      g.drawArc(
          xposition - 3,
          yqbitsinvolved[controlledbyzero[i]] - 3,
          6,
          6,
          0,
          360);
    }
    //draw target
    if (style.mode == 1) {
      g.fillRect(xposition - 9, yqbitsinvolved[targetqubit] - 9, 18, 18);
      g.setColor(new Color(0.8f, 0.8f, 1));
      g.fillRect(xposition - 8, yqbitsinvolved[targetqubit] - 8, 16, 16);
      g.setColor(new Color(0, 0, 0));
      g.drawString(
          style.name,
          xposition - 5,
          yqbitsinvolved[targetqubit] + 4);
    }
  }

  public void getUsedQubits(boolean[] usedqubits) {
    for (int i = 0; i < controlledbyone.length; i++) {
      System.out.println("K1" + controlledbyone[i]);
      usedqubits[controlledbyone[i]] = true;
    }
    for (int i = 0; i < controlledbyzero.length; i++) {
      usedqubits[controlledbyzero[i]] = true;
    }
    usedqubits[targetqubit] = true;
  }

  public String toLaTeXString() {
    // Styles other than 0 and 1 yield an empty string. For example, mode 0 with zero-controls {2},
    // one-controls {1, 3} and target 4 of 4 qubits gives \multZeroOneCNOT[2][1, 3](4, 4).
    String s = "";
    if ((style.mode == 1)) {
      s = "\\multZeroOneCGate[";
      for (int i = 0; i < controlledbyzero.length; i++) {
        if (i == (controlledbyzero.length - 1)) {
          s = s + controlledbyzero[i];
        } else {
          s = s + controlledbyzero[i] + ", ";
        }
      }
      s = s + "][";
      for (int i = 0; i < controlledbyone.length; i++) {
        if (i == (controlledbyone.length - 1)) {
          s = s + controlledbyone[i];
        } else {
          s = s + controlledbyone[i] + ", ";
        }
      }
      s = s + "](" + targetqubit + ", " + numberOfQubits + "){$" + style.name + "$}";
    }

    if ((style.mode == 0)) {
      s = "\\multZeroOneCNOT[";
      for (int i = 0; i < controlledbyzero.length; i++) {
        if (i == (controlledbyzero.length - 1)) {
          s = s + controlledbyzero[i];
        } else {
          s = s + controlledbyzero[i] + ", ";
        }
      }
      s = s + "][";
      for (int i = 0; i < controlledbyone.length; i++) {
        if (i == (controlledbyone.length - 1)) {
          s = s + controlledbyone[i];
        } else {
          s = s + controlledbyone[i] + ", ";
        }
      }
      s = s + "](" + targetqubit + ", " + numberOfQubits + ")";

    }

    return s;
  }

  public String toString() {
    return (this.toXMLString());
  }

  /**
   * Each control number is followed by a space, so each list ends with a trailing space inside its
   * attribute. The rows hold the already scaled entries in Complex's string form. The text is also
   * printed to standard output, including when toString calls this method.
   */
  public String toXMLString() {
    String c0 = "controlledbyzero=\"";
    for (int i = 0; i < controlledbyzero.length; i++) {
      c0 = c0 + controlledbyzero[i] + " ";
    }
    String c1 = "controlledbyone=\"";
    for (int i = 0; i < controlledbyone.length; i++) {
      c1 = c1 + controlledbyone[i] + " ";
    }

    String s = "<SpecialGate targetqubit=\"" + targetqubit + "\" " + c0 + "\" " + c1 + "\""
        + " factor=\"" + this.allgFaktor + "\"" + " name=\"" + this.style.name + "\" style=\""
        + this.style.mode + "\"" + ">" + "\n";
    s = s + "<Row>" + a + " " + b + "</Row>\n";
    s = s + "<Row>" + c + " " + d + "</Row>\n";
    s = s + "</SpecialGate>\n";
    System.out.println(s);
    return s;
  }
}
