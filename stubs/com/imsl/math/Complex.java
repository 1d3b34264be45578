/*
 * Stand-in for the Complex class of IMSL's numerical library, which no registry here serves.
 * It holds only the members that Quark2 calls and does the real complex arithmetic.
 */
package com.imsl.math;

public class Complex {

    public double re;
    public double im;

    public Complex() {
        this(0, 0);
    }

    public Complex(double re) {
        this(re, 0);
    }

    public Complex(double re, double im) {
        this.re = re;
        this.im = im;
    }

    /** The modulus |z|. */
    public double betrag() {
        return Math.sqrt(betrag2());
    }

    /** |z| squared. */
    public double betrag2() {
        return re * re + im * im;
    }

    public static Complex plus(Complex a, Complex b) {
        return new Complex(a.re + b.re, a.im + b.im);
    }

    public static Complex times(Complex a, Complex b) {
        return new Complex(a.re * b.re - a.im * b.im, a.re * b.im + a.im * b.re);
    }

    public static Complex times(Complex a, double d) {
        return new Complex(a.re * d, a.im * d);
    }

    public static Complex times(double d, Complex a) {
        return times(a, d);
    }

    public static Complex exp(Complex z) {
        double r = Math.exp(z.re);
        return new Complex(r * Math.cos(z.im), r * Math.sin(z.im));
    }

    /** Integer powers; a negative power is that power of 1/z. */
    public static Complex pow(Complex z, int n) {
        Complex base = z;
        if (n < 0) {
            double b2 = z.betrag2();
            base = new Complex(z.re / b2, -z.im / b2);
        }
        Complex result = new Complex(1);
        for (int i = Math.abs(n); i > 0; i--) {
            result = times(result, base);
        }
        return result;
    }

    /** Reads what toString writes, such as "1.0+0.5i" or "6.1E-17-1.0i", or a plain number. */
    public static Complex valueOf(String s) {
        s = s.trim();
        if (!s.endsWith("i")) {
            return new Complex(Double.parseDouble(s));
        }
        String body = s.substring(0, s.length() - 1);
        int split = -1;
        for (int k = body.length() - 1; k > 0; k--) {
            char c = body.charAt(k);
            char before = body.charAt(k - 1);
            if ((c == '+' || c == '-') && before != 'E' && before != 'e') {
                split = k;
                break;
            }
        }
        if (split < 0) {
            return new Complex(0, Double.parseDouble(body));
        }
        return new Complex(Double.parseDouble(body.substring(0, split)),
                Double.parseDouble(body.substring(split)));
    }

    public String toString() {
        String sign = (im < 0 || (im == 0 && 1 / im < 0)) ? "" : "+";
        return re + sign + im + "i";
    }
}
