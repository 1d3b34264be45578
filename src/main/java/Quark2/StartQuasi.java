/*
 * An applet with one start button; clicking it runs the simulator's main method, which opens the
 * simulator in its own window.
 */
package Quark2;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** This class uses the Quark class to run quasi as an applet
 */
public class StartQuasi extends Applet implements ActionListener
{

    public void actionPerformed(ActionEvent e)
    {
        try
        {
            // main reads none of its arguments, so the empty slots in the array do not matter.
            Quark.main(new String[5]);
        }
        catch (Exception e1){}
    }

    public String getAppletInfo()
    {
        return "StartQuasi\n" ;
    }

        public void init()
        {
            super.init();
            Quark.runsasapplet=true;
            Button start=new Button("Start Quasi");
            add(start);
            start.addActionListener(this);
        }

        public void paint(Graphics g)
        {
        }

}
