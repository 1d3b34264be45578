package Quark2.Gates;

import com.imsl.math.Complex;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Implementierung des Teilchenzustands in Dirac-Notation:
 * <p>
 * <code>E</code> = <code>S</code><sub><code>i</code></sub><code>a</code><sub><code>i</code></sub><code><b>|</b>i<b>></b></code>
 */
public class QuantumRegister{

	/**
	 * amplitude[k] belongs to the basis state whose binary form is k. The length is
	 * 2^numberOfQubits.
	 */
	public Complex amplitude[]; /* Amplitudenwerte */

	/**
	 * Gemeinsamer Faktor aller Zustaende.
	 */
	public double commonfactor;

    //Anzahl der Bits in Summe
    public int numberOfQubits;
    
    /**
     * Prep entries added through add. doPreparedState reads them but does not remove them.
     */
    public Vector toprepare;

    /**
     * Quantenregister mit entsprechender Anzahl Qubits
     * @param numberOfQubits Anzahl der Qubits
     */
	public QuantumRegister(int numberOfQubits) {
        toprepare = new Vector();
        this.numberOfQubits=numberOfQubits;
        // 4 qubits give 16 entries. The size doubles with each qubit.
        int pow=(int) Math.pow (2, numberOfQubits);
		amplitude= new Complex[pow];
	    for ( int i=pow-1; i>=0; i--)
	    	amplitude[i]= new Complex();
		commonfactor=1.0;
	}

    public void add(Prep p){
    	toprepare.addElement(p);
    }

	/***
	 * Faktor mulitpliziert mit den einzelnen Amplituden.
	 */
	public void clearcommonfactor(){
    	// Folds the factor into every amplitude and resets it to 1, leaving the represented state
    	// unchanged.
    	int n = (int) Math.pow (2, numberOfQubits);
	    for ( int i=n-1; i>=0; i--){
	    	amplitude[i].re= amplitude[i].re*commonfactor;
	    	amplitude[i].im= amplitude[i].im*commonfactor;
	    }
	    commonfactor=1.0;
	}

    /**
     * Die Grundzustande werden erzeugt (alle Qubits auf Null).
     */
    public void doGroundState(){
        // Must run first so that commonfactor is 1 for the amplitudes set below.
        clearcommonfactor();
        for (int i =0; i < amplitude.length;i++){amplitude[i].re =0; amplitude[i].im =0; }
        amplitude[0].re=1;
    }


    public void doPreparedState(){
        // With nothing prepared, the prepared state is the ground state.
        if (toprepare.isEmpty()){doGroundState(); return;}
        clearcommonfactor();
        for (int i =0; i < amplitude.length;i++){amplitude[i].re =0; amplitude[i].im =0; }
        Enumeration e = toprepare.elements();
        // Normalises by 1/sqrt(sum of |value|^2). Two entries of 1 give 1/sqrt(2) each. A repeated
        // index overwrites the earlier value but is counted twice in sum.
        double sum=0;
        while (e.hasMoreElements()){
        	Prep p=(Prep) e.nextElement();
            amplitude[p.number].re=p.value.re;
            amplitude[p.number].im=p.value.im;
            sum+=p.value.betrag2();
            System.out.println(""+p.number+" "+p.value);
        }
        double factor =1/Math.sqrt(sum);
        System.out.println(factor);
        for (int i=0;i<amplitude.length;i++){
        	amplitude[i].re=factor*amplitude[i].re;
        	amplitude[i].im=factor*amplitude[i].im;
        }
    }

    public void firstToReal(){
        int pow=(int) Math.pow (2, numberOfQubits);
        boolean notfound=true;
        int i=0,first=0;
        // Throws ArrayIndexOutOfBoundsException if all amplitudes are zero.
        while(notfound){                        //Erste Zahl ungleich null suchen
            if ( amplitude[i].betrag2()>0) {
                notfound=false;
                first=i;
            }
            i++;
        }
        double betrag= amplitude[first].betrag();
        double firstRe=amplitude[first].re;
        double firstIm=amplitude[first].im;
        for (i=0;i<pow;i++){
            double hilfreal=amplitude[i].re;       //Startwerte
            double hilfimag=amplitude[i].im;
            // Multiplies each amplitude by conj(a_first)/|a_first|, so the first nonzero amplitude
            // becomes real and positive while every magnitude is kept.
            amplitude[i].re=(firstRe*hilfreal+firstIm*hilfimag)/betrag;
            amplitude[i].im=(firstRe*hilfimag-firstIm*hilfreal)/betrag;
        }
    }

    public String toString() {
		String ausgabe=new String();
		for (int i=0;i<Math.pow (2, numberOfQubits);i++){
			String bin=new String();
			bin+=Integer.toBinaryString(i);
			// Zero-padded with the most significant bit on the left. With 3 qubits, index 5 prints
			// as |101>.
			while (bin.length()!=numberOfQubits){
				bin="0"+bin;
			}
			bin+=">";
			bin="|"+bin;
			ausgabe +=bin+" "+amplitude[i].toString()+"\n";
		}
		return ausgabe;
    }
 }
