/*
 * Plots each amplitude with a nonzero betrag() as one bar rising from the bottom edge, betrag()
 * times faktor pixels high. Its color shows the phase. Purely real or purely imaginary values get
 * fixed colors. In each quadrant, the color is blended from the arctangent of |im/re|.
 */
package Quark2.Views;

import Quark2.Simulation;

import java.awt.CheckboxMenuItem;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Toolkit;

public class QuantumRegisterGraphicalView2  extends QuantumRegisterGraphicalView
{
         
    public QuantumRegisterGraphicalView2(CheckboxMenuItem forRestart){
        super(forRestart);
            
        mein.setTitle("States - length and direction");
        Dimension ScreenDimension = Toolkit.getDefaultToolkit().getScreenSize();
        mein.setSize(ScreenDimension.width/2,ScreenDimension.height/2);
        mein.setLocation(0,ScreenDimension.height/2);
        mein.show();
    }
        
    public void draw(Graphics g, int x, int y, int breite, int hoehe){
        if (mein.isVisible()){

            int n = (int)Math.pow(2,Simulation.QZ.numberOfQubits);
            if (Simulation.QZ.commonfactor<0.1)
            Simulation.QZ.clearcommonfactor();
            
            Color red = new Color(1.0f,0.0f,0.0f);
            Color black = new Color(0.0f,0.0f,0.0f);
            // The baseline is the bottom edge, and the red line at y marks a scaled value of 1;
            // ymineins equals ynull, so the second red line covers the baseline.
            int ynull = y+hoehe;
            int yeins = y;
            int ymineins = y+hoehe;
            
            // Full height times commonfactor: height 300 and commonfactor 0.5 give 150 pixels for
            // betrag() of 1.
            int faktor = (int)((ynull-yeins)*Simulation.QZ.commonfactor);
            g.drawLine(x,ynull,x+breite,ynull);
            g.setColor(red);
            g.drawLine(x,yeins,x+breite,yeins);
            g.drawLine(x,ymineins,x+breite,ymineins);
            g.setColor(black);
            Font f = new Font("Helvetica",Font.BOLD,7);
            g.setFont(f);
            
            double t = breite/(double)(n-1); 
            // π/2, the largest angle atan returns here, so at/pih runs from 0 to 1.
            float pih = (float)Math.PI/2;
		  for (int i=0;i<n;i++){
            	double betr = Simulation.QZ.amplitude[i].betrag();
            	if (betr!=0) { 
	            	double re = Simulation.QZ.amplitude[i].re;
	            	double im = Simulation.QZ.amplitude[i].im;
	        						// The colors form a wheel: +1 yellow, +i red, -1 blue, -i
	        						// green. The quadrant branches below blend between the two
	        						// nearest of these.
	        						if (Simulation.QZ.amplitude[i].re==0) {
											if (Simulation.QZ.amplitude[i].im>0)
											g.setColor(red);
	        								else g.setColor(new Color(0.0f,1.0f,0.0f));	
									} //rein imaginaer: rot oder gruen
									if (Simulation.QZ.amplitude[i].im==0) {
	        								if (Simulation.QZ.amplitude[i].re>0)
            								g.setColor(new Color(1.0f,1.0f,0.0f));
	        								else
	        								g.setColor(new Color(0.0f,0.0f,1.0f));	
	        									//reell: gelb oder blau
										} 	
	            							if ((re>0) &&(im>0)) {
	            			                    // Example: re = im gives atan(1) = π/4, so green is
	            			                    // 0.5 and the bar is orange, halfway between yellow
	            			                    // and red.
	            			                    float at = (float)Math.atan(im/re);
           	    				      	    // Gruenanteil faellt von 1 auf 0, wenn der Winkel gegen π/2 geht
	     									g.setColor(new Color(1,1-at/pih,0));													
	     								}
	            							//atan -π/2 - π/2
	            							if ((re>0) &&(im<0)) { 
	            									float at = (float)Math.atan(-im/re);
            									// Fourth quadrant: red fades as the angle grows, so
            									// the color moves from yellow toward green.
            									g.setColor(new Color(1-at/pih,1,0));
            								}    
            						 
	            							if ((re<0) &&(im<0)) {
	            								float at = (float)Math.atan(im/re);
            									// Third quadrant: the angle is measured from the
            									// negative real axis, so blue turns green as the
            									// value nears -i.
            									g.setColor(new Color(0,at/pih,1-at/pih));
	            							}   
            							
            			           	if ((re<0) &&(im>0)) {
	            								float at = (float)Math.atan(-im/re);
	            								// Second quadrant: blue near -1 turns red near +i.
	            								g.setColor(new Color(at/pih,0,1-at/pih));	
	            							}    

						  int nx =x+(int)(i*t);
           	    		// Each bar is a one-pixel line whose length the int cast truncates.
           	    		g.drawLine(nx,ynull,nx,ynull-(int)(betr*faktor));
       			}//if betr		
        	} //for
        }
        
    }
        
        
}
