/*
 * Starts the simulator. It builds the circuit container and the quantum register and wraps them in
 * a Simulation model. It then attaches the circuit view as an observer and hands the model, menu
 * bar and view to the menu and control handlers. The view sits in a scrolling pane in the centre
 * of the main window, with the simulation controls in a panel below it. Closing the window ends
 * the whole process.
 */
package Quark2;

import Quark2.Gates.GateContainer;
import Quark2.Gates.QuantumRegister;
import Quark2.Logic.AboutCare;
import Quark2.Logic.DemoCare;
import Quark2.Logic.FileCare;
import Quark2.Logic.GateCare;
import Quark2.Logic.SimulationCare;
import Quark2.Logic.StateCare;
import Quark2.Views.GateContainerView;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.MenuBar;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** This Class starts the Quasi Simulator */
public class  Quark
{
    /**
     * Static so that Simulation.notifyObservers can lay it out again after every refresh.
     */
    static ScrollPane scrollPane=new ScrollPane(ScrollPane.SCROLLBARS_ALWAYS);
    /** The main window of Quasi */
    public static final Frame mainframe=new Frame();
    /**
     * The applet launcher sets this to true before main runs; main itself only prints it.
     */
    public static boolean runsasapplet=false;

    public static void main(final String[] args) throws Exception{

        try
        {
            System.out.println(runsasapplet);

            GateContainer g=new GateContainer("Circuit",0);
            QuantumRegister qr=new QuantumRegister(10);
            //Create the model
            Simulation simulation=new Simulation(qr,g);
            // Create the menu
            MenuBar menubar=new MenuBar();
            //Create the view (and register them as synchronous observer)
            GateContainerView V=new GateContainerView(simulation);
            // Before this attach, notifyObservers has no view to refresh.
            simulation.attach(V);
            new FileCare(simulation,menubar,V);
            new GateCare(simulation,menubar,V);
            new StateCare(simulation, menubar,V);
            new DemoCare(simulation, menubar);
            new AboutCare(simulation, menubar);
            Panel q=new  Panel();
            new SimulationCare(simulation,q);
            // Register menu on mainframe
            mainframe.setMenuBar(menubar);
            Panel p=new Panel();
            p.setLayout(new GridLayout(1,1));
            scrollPane.add(V);
            p.add(scrollPane);
            mainframe.add("Center",p);
            mainframe.add("South",q);
            // Set a windowListener to quit QuaSi if user closes the window
            mainframe.addWindowListener(
                new WindowAdapter()
                {
                    public void windowClosing(WindowEvent e)
                    {
                        mainframe.dispose();
                        // Exits the JVM, which also ends the program when it was started from the
                        // applet.
                        System.exit(0);
                    }
                }
                );
            mainframe.pack();
            mainframe.setTitle("Circuit");
            Dimension ScreenDimension=Toolkit.getDefaultToolkit().getScreenSize();
            // Replaces the packed size with half the screen in each direction, so a 1920 by 1080
            // screen gives 960 by 540.
            mainframe.setSize(ScreenDimension.width/2,ScreenDimension.height/2);
            mainframe.setLocation(0,0);
            mainframe.show();
        }
        catch (Exception e1){}

    }



} /* class Quark */
