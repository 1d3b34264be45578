package Quark2.Gates.Implementation;

import Quark2.Gates.Gate;
import Quark2.Gates.QuantumRegister;

import com.imsl.math.Complex;

import java.awt.Color;
import java.awt.Graphics;

/**
 * This Gate can be used for all kinds of one to one mappings
 * f(x)=y.
 * For example f(000)=001.
 * 
 */
public class Function extends Gate{
	/**
	 * xbits and ybits hold 1-based qubit numbers, and entry 0 of each is the most significant bit
	 * of x or y.
	 */
	private int[] xbits;
	private int[] ybits;
	private int[] werte;

	/**
	 * 
	 * @param numberOfQubits Total qubit amount, not qubits used by the gate
	 * @param xbits Qubit addresses for input
	 * @param ybits Qubit addresses for output
	 * @param werte Value Table, one entry per input value
	 *
	 */
	public Function(int numberOfQubits, int[] xbits, int[] ybits, int[] werte){
		super("Function");
		// A wrong table size is only reported, while applyTo still indexes werte with any x up to
		// 2^xbits.length-1.
		if (Math.pow(2.0,xbits.length)!=werte.length) System.out.println("Error in Function");
		this.xbits=xbits;
		this.ybits=ybits;
		this.werte=werte;
		this.numberOfQubits=numberOfQubits;
	}


	public void applyTo(QuantumRegister QRegister){
		// power[k] is 2^k, so numberOfQubits must be at least 1 and not smaller than the
		// register's qubit count.
		int[]power=new int[numberOfQubits];
		int neuydezimal, s, xdezimal, ydezimal;
		power[0]=1;
		for (int i=1; i<numberOfQubits; ++i){
			power[i]=power[i-1] << 1;
		}

		Complex[] speicher;
		// Old amplitudes are copied out and the register zeroed, because the permutation writes
		// into indices not yet read.
		speicher=new Complex[QRegister.amplitude.length];
		for (int i=0;i<QRegister.amplitude.length;i++) {
			speicher[i]=new Complex();
			speicher[i].re=QRegister.amplitude[i].re;                    //Speicher speichert alle alten WK
			speicher[i].im=QRegister.amplitude[i].im;
			QRegister.amplitude[i].re=0;
			QRegister.amplitude[i].im=0;
		}
		int[] bits=new int[QRegister.numberOfQubits];
		int[] ybn=new int[ybits.length];

		for (int i=0;i<QRegister.amplitude.length;i++) {    //durch alle Basisvc
			for (int j=0;j<QRegister.numberOfQubits;j++) {
				int l;
				l=i>>(QRegister.numberOfQubits-j-1);
				bits[j]=l%2;                                  //Abfrage fuer jeden Qubitpunkt der Bits Eintrag merken
			}

			xdezimal=0;
			for (int k=0;k<xbits.length;k++) {            //Aufspaltung in X-Qubits
				xdezimal+=power[xbits.length-k-1]*bits[xbits[k]-1];
			}

			ydezimal=0;
			for (int k=0;k<ybits.length;k++) {            //und alles in eine Zahl
				ydezimal+=power[ybits.length-k-1]*bits[ybits[k]-1];
			}

			// Only the low ybits.length bits of the sum are kept, so y becomes (y+f(x)) mod 2^m.
			// With two y bits, y=3 and f(x)=2, the sum 5 gives 01, so y'=1.
			neuydezimal=ydezimal+werte[xdezimal];        ///Werte ueberschreiben
			for (int j=0;j<ybits.length;j++) {         //Aufspalten in einzelnen Bits
				int l;
				l=neuydezimal>>(ybits.length-j-1);
				ybn[j]=l%2;
			}

			for (int k=0; k<ybits.length;k++) {            //Zeile von k
				bits[ybits[k]-1]=ybn[k];
			}
			s=0;
			for(int k=0;k<QRegister.numberOfQubits;k++) {
				s+=power[QRegister.numberOfQubits-1-k]*bits[k];
			}

			// For fixed x this is a bijection on y, so each index is written once, provided xbits
			// and ybits share no qubit.
			QRegister.amplitude[s].re=speicher[i].re;                    //Speicher speichert alle alten WK
			QRegister.amplitude[s].im=speicher[i].im;
		}
	}


	@Override
	public void draw(Graphics g, int xposition, int[] yqbitsinvolved) {
		// Box height follows the spacing of rows 1 and 2, so at least three positions are needed.
		int zd=yqbitsinvolved[2]-yqbitsinvolved[1];
		int dif=zd/2;
		for (int i=0;i<xbits.length;i++) {
			// The outer box uses the caller's current colour on the first pass and black
			// afterwards.
			g.fillRect(xposition-9, yqbitsinvolved[xbits[i]]-dif, 18, 2*dif);  // Breite 18 Hoehe 2*dif
			g.setColor(new Color(0.8f, 0.8f, 1));
			g.fillRect(xposition-8, yqbitsinvolved[xbits[i]]-dif+1, 16, 2*dif-2); // Hellblau innen
			g.setColor(new Color(0, 0, 0));
			g.drawString("x"+(i+1),xposition-5, yqbitsinvolved[xbits[i]]+4);       //Buchstabe
		}
		for (int i=0;i<ybits.length;i++) {
			g.fillRect(xposition-9, yqbitsinvolved[ybits[i]]-dif, 18, 2*dif);  // Breite 18 Hoehe 2*dif
			g.setColor(new Color(0.8f, 0.8f, 1));
			g.fillRect(xposition-8, yqbitsinvolved[ybits[i]]-dif+1, 16, 2*dif-2); // Hellblau innen
			g.setColor(new Color(0, 0, 0));
			g.drawString("y"+(i+1),xposition-5, yqbitsinvolved[ybits[i]]+4);       //Buchstabe
		}}


	@Override
	public void getUsedQubits(boolean[] usedqubits) {
		for (int i=0;i<xbits.length;i++) {
			usedqubits[xbits[i]]=true;
		}
		for (int i=0;i<ybits.length;i++) {
			usedqubits[ybits[i]]=true;
		}
	}

	@Override
	public void settoQubits(int[] qubits) {
		for (int i=0;i<xbits.length;i++) {
			xbits[i]=qubits[xbits[i]];
		}
		for (int i=0;i<ybits.length;i++) {
			ybits[i]=qubits[ybits[i]];
		}
	}


	@Override
	public String toString() {
		return toXMLString();
	}


	@Override
	public String toXMLString() {
		String x="xbits=\"";
		for (int i=0;i<xbits.length;i++){
			x+=xbits[i]+" ";
		}
		x+="\"";
		String y="ybits=\"";
		for (int i=0;i<ybits.length; i++) {
			y+=ybits[i]+" ";
		}
		y+="\"";
		String w="values=\"";
		// Values are space-separated, with a trailing space inside the quotes.
		for (int i=0;i<werte.length;i++) {
			w+=werte[i]+" ";
		}
		w+="\"";
		return "<Function "+x+" "+y+" "+w+" />";	
	}


}
