/*
 * Pairs a mode number with a name; it has no methods.
 */
package Quark2.Gates.Implementation;

public class GateStyle {
	
	int mode;
	String name;
	
	public GateStyle(int mode, String name){
		
		this.mode = mode;
		this.name = name;
		
	}

}
