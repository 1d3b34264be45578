/*
 * Shows the register as text in its own frame. Each state with betrag2() above zero gets one line,
 * |bits> re + im i, with both parts multiplied by commonfactor. Each print rebuilds the window
 * text and an XML string whose Alpha2 and Beta2 elements hold the squared scaled parts. refresh
 * and show both lead to print.
 */
package Quark2.Views;

import Quark2.MyObserver;
import Quark2.Quark;
import Quark2.Simulation;

import java.awt.CheckboxMenuItem;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Lists nonzero states in a text window and, outside applet mode, writes them to QuantumOutput.xml
 * on every print.
 */
public class QuantumRegisterTextView extends Component implements MyObserver, View{
         
    TextArea TA = new TextArea();
    Frame mein;
    Simulation SZ;
    
    int drawmode;
    StringBuffer outputstring;
    
    public QuantumRegisterTextView(CheckboxMenuItem i){
        
        // The frame's default BorderLayout stretches the area to fill the frame, so this row count
        // does not set its size on screen.
        TA.setRows(2000000);
        mein = new Frame("Cynthia: Quantum Output");
        mein.addWindowListener(new BasicWindowMonitor(i));
        mein.setSize(getPreferredSize());
        TA.append("ready");
        Dimension ScreenDimension = Toolkit.getDefaultToolkit().getScreenSize();
        mein.setSize(ScreenDimension.width/2,ScreenDimension.height/2);
        // Top right quarter of the screen; View1's frame opens at bottom right and View2's at
        // bottom left.
        mein.setLocation(ScreenDimension.width/2,0);
        mein.add(TA);
        mein.show();
        mein.repaint();
        drawmode=1;
    }
    
    public void dispose()            { mein.dispose();}
    
    public Dimension getPreferredSize()
    {
        return new Dimension(Toolkit.getDefaultToolkit().getScreenSize().width/2,Toolkit.getDefaultToolkit().getScreenSize().height/2);
    }
    
    public void hide()                 { mein.setVisible(false);}        
    
    public void print(){
        try{
            
            // The file goes to the working directory and is overwritten on every refresh. While
            // the window is hidden it holds only the root element. IOExceptions are swallowed.
            // In applet mode no file is written.
            outputstring=new StringBuffer("<QuantumOutputValue>\n"); 
            if (mein.isVisible()){
                // Cleared so each print replaces the list rather than adding to it; this also
                // removes the initial ready text.
                TA.setText(""); 
                int n = (int)Math.pow(2,Simulation.QZ.numberOfQubits);
                for  (int i = 0;i<n;i++){
                    if (Simulation.QZ.amplitude[i].betrag2()>0.0){
                        String s = new String();
                        s=s+Integer.toBinaryString(i);
                        while (s.length()<Simulation.QZ.numberOfQubits) s="0"+s;
                        outputstring.append("\t<State>"+s+"</State>\n ");
                        // Squares of the scaled parts: re 0.5 with commonfactor 1 gives Alpha2
                        // 0.25.
                        outputstring.append("\t\t<Alpha2>"+Simulation.QZ.amplitude[i].re*Simulation.QZ.commonfactor*(Simulation.QZ.amplitude[i].re*Simulation.QZ.commonfactor)+"</Alpha2>");
                        outputstring.append("\n\t\t<Beta2>"+Simulation.QZ.amplitude[i].im*Simulation.QZ.commonfactor*(Simulation.QZ.amplitude[i].im*Simulation.QZ.commonfactor)+"</Beta2>\n");
                        TA.append("|"+s+"> "+Simulation.QZ.amplitude[i].re*Simulation.QZ.commonfactor+" + "+Simulation.QZ.amplitude[i].im*Simulation.QZ.commonfactor+"i\n");
    
                    }
                }
            }
            outputstring.append("</QuantumOutputValue>");            
            if (!Quark.runsasapplet){
                FileWriter outputfile = new FileWriter("QuantumOutput.xml");
                BufferedWriter outputdata = new BufferedWriter(outputfile);
                outputdata.write(outputstring.toString());
                // Closing the BufferedWriter flushes it and closes the FileWriter too.
                outputdata.close();
            }

        } catch (IOException io){};
    }
    
    public void refresh(){
        print();        
    }
    
    /**
     * Printing right after showing fills the list, which print skips while the frame is hidden.
     */
    public void show()                 { mein.show();print();}
}
