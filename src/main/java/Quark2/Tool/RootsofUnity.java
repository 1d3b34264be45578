/*
 * Turns text into IMSL Complex values: a plain number, an integer fraction such as -32/11, or a
 * sum of terms like -3E(4) or E(5)^2, where E(n) stands for exp(2πi/n). parseRootOfUnity picks the
 * path. Text without E( goes to Complex.valueOf or parseRational. Anything else runs through a
 * character state machine that reads integers with parseInt and isNumber, builds each term from
 * RootOfUnity and adds the terms up. main only prints four fraction parses.
 */
package Quark2.Tool;

import com.imsl.math.Complex;

public class RootsofUnity {


    /**
     * True only for the ASCII digits 0 to 9, so signs are read separately and every integer the
     * parser reads is unsigned.
     */
    private static boolean isNumber(char c){
        if( (c=='0') || (c=='1') || (c=='2') || (c=='3') || (c=='4') || (c=='5') || (c=='6') || (c=='7') || (c=='8') || (c=='9') ) return true;else return false;
    }
    
	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
    public static void main(java.lang.String[] args) throws Exception{
         System.out.println(parseRootOfUnity("123/456"));
         System.out.println(parseRootOfUnity("-32/11"));
         System.out.println(parseRootOfUnity("1/2"));
         System.out.println(parseRootOfUnity("-123/456"));
         System.out.println();
    }

    /**
     * Reads the run of digits starting at pos and returns it as an int; pos is a local copy, so
     * callers advance their own index afterwards. A non-digit must follow the run inside the
     * string, or charAt throws. With no digit at pos, Integer.parseInt gets an empty string and
     * throws NumberFormatException.
     */
    private static int parseInt(String eingabe, int pos){
        String s =new String();
        while (isNumber(eingabe.charAt(pos))){
            s =s+eingabe.charAt(pos);
            pos++;
        }
        return Integer.parseInt(s);
    }
    
    /**
     * Splits at the last slash and divides as doubles: "-32/11" gives about -2.909 and "1/2" gives
     * 0.5. Both sides must parse as ints.
     */
    private static Complex parseRational(String eingabe){
        
        int slashpos = eingabe.lastIndexOf("/");
        String zaehler= eingabe.substring(0,slashpos);
        String nenner = eingabe.substring(slashpos+1);
        double value =   (double)(Integer.parseInt(zaehler))/Integer.parseInt(nenner);
        return new Complex(value);
    }

    public static Complex parseRootOfUnity(String eingabe){

        // Text without E( is parsed directly, and any exception from these two paths reaches the
        // caller, whereas the E( path below returns null on failure.
        if (eingabe.lastIndexOf("E(")==-1) {
        	if (eingabe.lastIndexOf("/")==-1) return Complex.valueOf(eingabe);
        	else return parseRational(eingabe);
        }

        try{
        Complex erg = new Complex();
        // The '#' sentinel ends the main loop and stops every digit scan before the end of the
        // string.
        eingabe=eingabe+"#";
        // stelle is the index of the last consumed character. zustand 0 reads sign and
        // coefficient, 1 a divisor, 2 the E base, 3 the exponent, and 4 adds the finished term to
        // erg.
        int stelle=-1; int zustand=0; double factor =1; int base =0; int expo =1; 
        while (true){
            if (eingabe.charAt(stelle+1)=='#') break;
            stelle++;
            char c= eingabe.charAt(stelle);
 
                switch (zustand){

                    case 0 : 
                             if (c=='+') factor=1;
                             if (c=='-') factor=-1;
                             if (c=='/') zustand=1; //Zeiger auf Integer 
                             // Also skips the character after E, taken to be the opening
                             // parenthesis.
                             if (c=='E') {zustand=2;stelle++;}
                             if (isNumber(c)) {//sprung  

                                factor=factor*parseInt(eingabe,stelle);
                                while (isNumber(eingabe.charAt(stelle))) {stelle++;}
                                // Steps back to the last digit so the loop's own increment lands
                                // just after the number.
                                stelle--;
                             }
                             break;
                    case 1  : 
                             if (c=='E') {zustand=2;stelle++;}

                             if (isNumber(c)) {
                                 factor=factor/parseInt(eingabe,stelle);
                                 while (isNumber(eingabe.charAt(stelle))) {stelle++;}
                                 stelle--;
                             }
                          
                             break;
                    case 2  : 
                             // A sign after E(n) ends a term that has no exponent. Stepping back
                             // two lets the next pass run state 4 on the closing parenthesis, and
                             // the pass after that re-reads the sign in state 0.
                             if (c=='+') {zustand=4;stelle--;stelle--;}
                             if (c=='-') {zustand=4;stelle--;stelle--;}
                             if (c=='^') zustand=3; //Zeiger auf Integer  
                             if (isNumber(c)) {//sprung              
                                 base = parseInt(eingabe,stelle);
                                 while (isNumber(eingabe.charAt(stelle))) stelle++;                         
                                 stelle--;
                                 // Net effect: stelle sits on the character after the digits,
                                 // normally the closing parenthesis, so the next pass skips it.
                                 stelle++;
                             }
                             break;
                    case 3  : 
                             if (c=='-') {expo = -1;}
                             if (isNumber(c)) {//sprung              
                                 expo = expo*parseInt(eingabe,stelle);
                                 while (isNumber(eingabe.charAt(stelle))) stelle++;                         
                                 stelle--;
                                 zustand = 4;
                                 // At the end of input, the term is left for the addition after
                                 // the loop. Otherwise stepping back once lets the next pass run
                                 // state 4 on the last digit.
                                 if (eingabe.charAt(stelle+1)!='#') stelle--;
                             }
                             break;
                     case 4 : Complex addi = Complex.pow(RootOfUnity(base),expo); 
                              addi = Complex.times(addi,factor);
                              erg = Complex.plus(erg,addi); 
                              zustand=0;
                              factor=1;expo=1;base=1;
                              break;
                    }     
                }    
            // Adds the last term, which state 4 has not handled. Example -3E(4): factor -3, base 4
            // and expo 1 give -3·exp(2πi/4) = -3i.
            Complex addi = Complex.pow(RootOfUnity(base),expo); 
            addi = Complex.times(addi,factor);
            erg = Complex.plus(erg,addi);  
            return erg;            
            } catch (Exception e){return null;}
    }
    
    /**
     * exp(2πi/n): n=4 gives i, n=2 gives -1.
     */
    private static Complex RootOfUnity(int n){
        Complex p = new Complex(0.0,2*Math.PI/n);
        return Complex.exp(p);
    }


}
