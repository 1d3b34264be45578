/*
 * Holds one basis-state index and its amplitude for QuantumRegister.doPreparedState.
 */
package Quark2.Gates;

import com.imsl.math.Complex;

public class Prep{
	int number;
	Complex value;
	public Prep(int number,Complex value){
		this.number=number;
		this.value=value;
	}
}
