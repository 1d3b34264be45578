/*
 * Plots each basis state's amplitude as two vertical bars on a center line: blue for the real part
 * and red, one pixel to the right, for the imaginary part. A scaled value of 1 reaches the red
 * line at the top and -1 the one at the bottom. For up to five qubits, each position is labeled
 * with its binary index.
 */
package Quark2.Views;

import Quark2.Simulation;

import java.awt.CheckboxMenuItem;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Toolkit;

public class QuantumRegisterGraphicalView1  extends QuantumRegisterGraphicalView
{
    public QuantumRegisterGraphicalView1(CheckboxMenuItem i){
        super(i);
        mein.setTitle("States - real and imaginary parts");
        Dimension ScreenDimension = Toolkit.getDefaultToolkit().getScreenSize();
        mein.setLocation(ScreenDimension.width/2,ScreenDimension.height/2);
        mein.show();
    }
        
    public void draw(Graphics g, int x, int y, int breite, int hoehe){
        if (mein.isVisible()){
            int n = (int)Math.pow(2,Simulation.QZ.numberOfQubits);
            if (Simulation.QZ.commonfactor<0.1)
            Simulation.QZ.clearcommonfactor();
            Color red = new Color(1.0f,0.0f,0.0f);
            Color black = new Color(0.0f,0.0f,0.0f);
            int ynull = y+hoehe/2;
            int yeins = y;
            int ymineins = y+hoehe;
            // Pixel length for a value of 1: height 200 and commonfactor 0.5 give 100*0.5=50, so
            // re=1 draws a 50-pixel bar. The int cast truncates.
            int faktor = (int)((ynull-yeins)*Simulation.QZ.commonfactor);
            g.drawLine(x,ynull,x+breite,ynull);
            g.setColor(red);
            g.drawLine(x,yeins,x+breite,yeins);
            g.drawLine(x,ymineins,x+breite,ymineins);
            g.setColor(new Color(0.0f,0.0f,1.0f));
            Font f = new Font("Helvetica",Font.BOLD,7);
            g.setFont(f);
            // Horizontal step between states: width 300 and two qubits give n=4 and t=100.
            double t = breite/(double)(n-1); 
            for (int i=0;i<n;i++){
                 if (Simulation.QZ.amplitude[i].re!=0) { 
                    int nx =x+(int)(i*t);
                    // Negative parts draw downward, because the end y is ynull minus the scaled
                    // value.
                    g.drawLine(nx,ynull,nx,ynull-(int)(Simulation.QZ.amplitude[i].re*faktor));
                }
            }
            g.setColor(red);
            for (int i=0;i<n;i++){
                 if (Simulation.QZ.amplitude[i].im!=0) { 
                    int nx =x+(int)(i*t)+1; 
                    g.drawLine(nx,ynull,nx,ynull-(int)(Simulation.QZ.amplitude[i].im*faktor));
                }
            }
            g.setColor(black);
            if (Simulation.QZ.numberOfQubits<=5)
            for (int i=0;i<n;i++){
                String s = new String();
                // Pads with leading zeros to one digit per qubit, so index 3 with four qubits
                // reads 0011.
                s=s+Integer.toBinaryString(i);
                while (s.length()<Simulation.QZ.numberOfQubits) s="0"+s;
                // Alternate labels sit seven pixels lower so neighbors don't overlap; Math.max
                // keeps a single state from dividing by zero.
                g.drawString(s,x+(i)*breite/Math.max(n-1,1),ynull-1+(i)%2*7);
            }
        }
    
    }
        
}
