/*
 * Applies each gate kind to a register that starts in one basis state and checks the amplitudes it
 * leaves, with every expected effect traced by hand. assertState takes a real and an imaginary
 * part for each index, and the Hadamard test shows that it includes the register's commonfactor.
 * The container tests check the order in which children are applied, and how depth, width and used
 * qubits change as children are added, removed, collapsed or remapped.
 */
package Quark2.Gates;

import static Quark2.TestSupport.assertState;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import Quark2.Gates.Implementation.CCNot;
import Quark2.Gates.Implementation.CNot;
import Quark2.Gates.Implementation.Function;
import Quark2.Gates.Implementation.GateStyle;
import Quark2.Gates.Implementation.Hadamard;
import Quark2.Gates.Implementation.IGate;
import Quark2.Gates.Implementation.MatrixGate;
import Quark2.Gates.Implementation.Measure;
import Quark2.Gates.Implementation.Permutation;
import Quark2.Gates.Implementation.SetTo0;
import Quark2.Gates.Implementation.SetTo1;
import Quark2.Gates.Implementation.SigmaX;
import Quark2.Gates.Implementation.SigmaY;
import Quark2.Gates.Implementation.SigmaZ;
import Quark2.Gates.Implementation.SpecialGate;

import com.imsl.math.Complex;

import java.util.Vector;

import org.junit.Test;

/** Qubit 1 is the most significant bit of an amplitude index. */
public class GatesTest {

    /**
     * A new register's amplitudes are all zero, so setting one real part to 1 gives basis state k.
     */
    static QuantumRegister basis(int qubits, int k) {
        QuantumRegister qr = new QuantumRegister(qubits);
        qr.amplitude[k].re = 1;
        return qr;
    }

    /**
     * applyTo changes qr in place; returning it lets one call be asserted directly.
     */
    static QuantumRegister apply(GateComponent g, QuantumRegister qr) {
        g.applyTo(qr);
        return qr;
    }

    @Test
    public void hadamardSumsAndSubtractsPairsAndKeepsItsFactorApart() {
        // Hadamard on qubit 1 of |10>: the amplitudes hold the unscaled 1 and -1 at indices 0 and
        // 2, and the √0.5 lives in commonfactor; a second application returns |10>.
        QuantumRegister qr = apply(new Hadamard(2, 1), basis(2, 2));
        assertEquals(Math.sqrt(0.5), qr.commonfactor, 1e-12);
        assertEquals(1.0, qr.amplitude[0].re, 0);
        assertEquals(-1.0, qr.amplitude[2].re, 0);
        double h = Math.sqrt(0.5);
        assertState(qr, h, 0, 0, 0, -h, 0, 0, 0);
        assertState(apply(new Hadamard(2, 1), qr), 0, 0, 0, 0, 1, 0, 0, 0);
    }

    @Test
    public void controlledNotsFlipTheTargetOnlyWhenAllControlsAreOne() {
        // Target 2, control 1: |10> becomes |11>, while |01>, whose control is 0, is left
        // unchanged.
        assertState(apply(new CNot(2, 2, 1), basis(2, 2)), 0, 0, 0, 0, 0, 0, 1, 0);
        assertState(apply(new CNot(2, 2, 1), basis(2, 1)), 0, 0, 1, 0, 0, 0, 0, 0);
        // Target 3, controls 1 and 2: |110> goes to |111>, but |100> has qubit 2 at 0 and stays.
        QuantumRegister qr = apply(new CCNot(3, 3, 1, 2), basis(3, 6));
        assertEquals(1.0, qr.amplitude[7].re, 0);
        qr = apply(new CCNot(3, 3, 1, 2), basis(3, 4));
        assertEquals(1.0, qr.amplitude[4].re, 0);
    }

    @Test
    public void pauliAndIGatesActOnTheTarget() {
        assertState(apply(new SigmaX(2, 2), basis(2, 0)), 0, 0, 1, 0, 0, 0, 0, 0);
        // SigmaY takes |0> to i|1> and |1> to -i|0>; SigmaZ negates |1> only; IGate leaves |1>
        // unchanged.
        assertState(apply(new SigmaY(1, 1), basis(1, 0)), 0, 0, 0, 1);
        assertState(apply(new SigmaY(1, 1), basis(1, 1)), 0, -1, 0, 0);
        assertState(apply(new SigmaZ(1, 1), basis(1, 1)), 0, 0, -1, 0);
        assertState(apply(new SigmaZ(1, 1), basis(1, 0)), 1, 0, 0, 0);
        assertState(apply(new IGate(1, 1), basis(1, 1)), 0, 0, 0, 1);
    }

    @Test
    public void setToAndMeasureLeaveTheTargetAsTheyClaim() {
        // SetTo0 on qubit 2 takes |11> to |10>; SetTo1 on qubit 1 takes |01> to |11>.
        assertState(apply(new SetTo0(2, 2), basis(2, 3)), 0, 0, 0, 0, 1, 0, 0, 0);
        assertState(apply(new SetTo1(2, 1), basis(2, 1)), 0, 0, 0, 0, 0, 0, 1, 0);
        // After a Hadamard the factor counts in: the outcome is certain, the state normalised.
        QuantumRegister qr = apply(new Hadamard(2, 2), basis(2, 2));
        // Hadamard on qubit 2 of |10> gives (|10> + |11>)/√2; qubit 1 is 1 in both terms, so
        // measuring it keeps both terms with weight √0.5.
        assertState(apply(new Measure(2, 1), qr), 0, 0, 0, 0, Math.sqrt(0.5), 0, Math.sqrt(0.5), 0);
    }

    @Test
    public void functionAddsTheValueOfXToYModuloItsSize() {
        // f(0)=1, f(1)=0 on x = qubit 1 and y = qubit 2.
        assertState(apply(new Function(2, new int[] {1}, new int[] {2}, new int[] {1, 0}), basis(2, 0)),
                0, 0, 1, 0, 0, 0, 0, 0);
        // With x = 1, f(1) = 0 adds nothing, so |11> stays.
        assertState(apply(new Function(2, new int[] {1}, new int[] {2}, new int[] {1, 0}), basis(2, 3)),
                0, 0, 0, 0, 0, 0, 1, 0);
        // Two y bits: y=3 plus f(x)=2 gives 1.
        QuantumRegister qr = apply(new Function(3, new int[] {1}, new int[] {2, 3}, new int[] {0, 2}), basis(3, 7));
        // In |111>, x = 1 and y = 3; 3 + f(1) = 5, and 5 modulo 4 is 1, so y reads 01 and the
        // state is |101>, index 5.
        assertEquals(1.0, qr.amplitude[5].re, 0);
    }

    @Test
    public void permutationMovesQubitsAndMarksTheQubitsItMoves() {
        // Qubit 1 moves to position 2 and qubit 2 to position 1: |01> becomes |10>.
        assertState(apply(new Permutation(2, new int[] {2, 1}), basis(2, 1)), 0, 0, 0, 0, 1, 0, 0, 0);
        // Index 0 is unused because qubits count from 1; in {1, 3, 2} qubit 1 stays where it is,
        // so only qubits 2 and 3 are marked.
        boolean[] used = new boolean[5];
        new Permutation(3, new int[] {1, 3, 2}).getUsedQubits(used);
        assertArrayEquals(new boolean[] {false, false, true, true, false}, used);
    }

    /**
     * Builds a NOT with factor 1 and matrix [[0, 1], [1, 0]] on target, acting where every qubit
     * in zero is 0 and every qubit in one is 1.
     */
    static SpecialGate not(int qubits, int target, int[] zero, int[] one) {
        return new SpecialGate(qubits, target, zero, one, new Complex(0), new Complex(1), new Complex(1),
                new Complex(0), 1, new GateStyle(0, "X"));
    }

    @Test
    public void specialGateActsOnlyWhereItsZeroAndOneControlsHold() {
        int[] zero = {1};
        int[] one = {2};
        // Qubit 1 must be 0 and qubit 2 must be 1: |010> meets both, so its target flips to give
        // |011>; |110> fails on qubit 1 and |000> on qubit 2, so both stay.
        assertEquals(1.0, apply(not(3, 3, zero, one), basis(3, 2)).amplitude[3].re, 0);
        assertEquals(1.0, apply(not(3, 3, zero, one), basis(3, 6)).amplitude[6].re, 0);
        assertEquals(1.0, apply(not(3, 3, zero, one), basis(3, 0)).amplitude[0].re, 0);
        // The common factor is multiplied into the entries: 2 * [[1,1],[1,-1]] / (2 sqrt 2) is H.
        SpecialGate h = new SpecialGate(1, 1, new int[0], new int[0], new Complex(1), new Complex(1),
                new Complex(1), new Complex(-1), Math.sqrt(0.5), new GateStyle(1, "H"));
        // With entries 1, 1, 1, -1 and factor √0.5, |1> becomes (|0> - |1>)/√2.
        assertState(apply(h, basis(1, 1)), Math.sqrt(0.5), 0, -Math.sqrt(0.5), 0);
    }

    @Test
    public void matrixGateActsOnItsTargetsThroughItsPermutations() {
        // Target qubit 1, 1-control qubit 2, on 3 qubits: perm moves the target to the last
        // position, as AddMatrixGateDialog and ParseXML compute it.
        MatrixGate m = new MatrixGate(3, 1, new int[] {1}, new int[0], new Permutation(3, new int[] {3, 1, 2}),
                new Permutation(3, new int[] {2, 3, 1}), new int[] {2}, new int[0], new int[] {1}, "X");
        m.matrix[0][0] = new Complex(0);
        m.matrix[0][1] = new Complex(1);
        m.matrix[1][0] = new Complex(1);
        m.matrix[1][1] = new Complex(0);
        // With qubit 2 as the one-control and NOT on qubit 1, |010> becomes |110> and |111>
        // becomes |011>, while |001>, with qubit 2 at 0, is left unchanged.
        assertEquals(1.0, apply(m, basis(3, 2)).amplitude[6].re, 0);
        assertEquals(1.0, apply(m, basis(3, 7)).amplitude[3].re, 0);
        assertEquals(1.0, apply(m, basis(3, 1)).amplitude[1].re, 0);
    }

    @Test
    public void containerAppliesItsChildrenInOrder() {
        GateContainer gc = new GateContainer("Circuit", 0);
        gc.addGateComponent(new SigmaX(1, 1));
        gc.addGateComponent(new Hadamard(1, 1));
        // X then H on |0> gives (|0> - |1>)/√2; the reverse order would leave both amplitudes
        // positive, so the sign shows the order.
        assertState(apply(gc, basis(1, 0)), Math.sqrt(0.5), 0, -Math.sqrt(0.5), 0);
    }

    @Test
    public void containerDepthWidthAndShownGatesFollowCollapsing() {
        GateContainer outer = new GateContainer("Circuit", 0);
        GateContainer inner = new GateContainer("H", 1);
        inner.addGateComponent(new Hadamard(2, 1));
        inner.addGateComponent(new Hadamard(2, 2));
        outer.addGateComponent(inner);
        outer.addGateComponent(new SigmaX(2, 1));
        // The nested container counts as a second level.
        assertEquals(2, outer.depth());
        // Width follows the shown entries, 30 for each here: three shown give 90 and two give 60.
        assertEquals(90, outer.getXSize());
        Vector shown = new Vector();
        outer.getShownGateList(shown);
        assertEquals(3, shown.size());

        // A collapsed container counts as depth 1 and shows as one entry in place of its two
        // gates, while getGateList still reaches all three leaves.
        inner.collapsed = true;
        assertEquals(1, inner.depth());
        assertEquals(60, outer.getXSize());
        shown.clear();
        outer.getShownGateList(shown);
        assertEquals(inner, shown.get(0));
        assertEquals(2, shown.size());
        Vector gates = new Vector();
        outer.getGateList(gates);
        assertEquals(3, gates.size());
    }

    @Test
    public void containerUsedQubitsFollowItsChildren() {
        GateContainer c = new GateContainer("C", 1);
        Hadamard h = new Hadamard(3, 2);
        c.addGateComponent(h);
        // The bounds follow the children's targets: {2} gives 2 to 2, adding 3 gives 2 to 3, and
        // removing the Hadamard leaves 3 to 3.
        assertEquals(2, c.getMaxUsedQubit());
        c.addGateComponent(new SigmaX(3, 3));
        assertEquals(3, c.getMaxUsedQubit());
        assertEquals(2, c.getMinUsedQubit());
        c.removeGate(h);
        assertEquals(3, c.getMinUsedQubit());
        // Entry i gives the new number of old qubit i, with index 0 unused; qubit 3, the only one
        // still in use, becomes 2.
        c.settoQubits(new int[] {0, 3, 1, 2});
        assertEquals(2, c.getMaxUsedQubit());
    }
}
