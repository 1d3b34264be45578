/*
 * Draws the gate circuit on an AWT canvas and turns mouse clicks into gate selection or container
 * changes. Above the wires lies a band of depth*containerheight pixels. Qubit wires start below
 * it, yqbitdif apart, and the static Simulation.GC draws the gates from xoffset. The selected gate
 * is a static field shared by every instance. A click in the band goes to clickGateComponentAt; if
 * that changes the circuit's x size, the register returns to its ground state and the simulation
 * is reinitialized before observers are notified.
 */
package Quark2.Views;

import Quark2.Gates.GateComponent;
import Quark2.Gates.GateContainer;
import Quark2.MyObserver;
import Quark2.Simulation;
import Quark2.Tool.Constants;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

public class GateContainerView  extends Canvas implements MouseListener, MyObserver 
{    
    /**
     * Static, so every view shares it; the constructor puts a placeholder container here until a
     * click below the band picks a shown gate.
     */
    public static GateComponent selected;
    
    /**
     * Pixel layout: yqbitdif between wires, xdif per gate column, containerheight per depth level
     * of the band above the wires, and xoffset before the first column.
     */
    public static int yqbitdif = 30;
    public static int xdif = 30;
    public static int containerheight=20;
    public static int xoffset=30;
    Simulation SZ;
    
    public GateContainerView(Simulation SZ){
        this.SZ=SZ;    
        addMouseListener(this);
        // The placeholder lets mouseClicked call setUnSelected on selected before any real gate
        // was chosen.
        selected = new GateContainer("Dummy", 10);
    }

    public void dispose(){};

    public GateContainer getGateContainer()
    {
    	return Simulation.GC;
    }

    public Dimension getPreferredSize() 
    {
        if(Simulation.QZ.numberOfQubits==0) 
            return new Dimension(200,200);
        
        int ypositions[] = new int[Simulation.QZ.numberOfQubits];
        GateContainer gc = getGateContainer();
        int depth = gc.depth();
        
        for (int i=0;i<Simulation.QZ.numberOfQubits;i++){
            // Wire i lies half a spacing below the band plus one pixel. With depth 2 and three
            // qubits, the last wire is at 15+60+40+1=116 and the height is 116+15=131.
            ypositions[i] = yqbitdif/2+i*yqbitdif+depth*containerheight+1;
        }
        // Only the last wire's position is used; the width is the circuit's x size plus 50.
        return new Dimension(Simulation.GC.getXSize()+50,ypositions[ypositions.length-1]+yqbitdif/2);
    }

    public GateComponent getSelectedGate() 
    { 
    	return selected; 
    }
        
    /**********************************************
     * interface MouseListener
     *
     **********************************************/
   

    public void mouseClicked(MouseEvent e) 
    {
        GateContainer GC = getGateContainer();
        int depth = GC.depth();
        int xselected = e.getX()-xoffset;
        int yselected = e.getY();
        // Below the band, gates are 30-pixel columns starting at xoffset: x=100 selects shown gate
        // (100-30)/30=2. Left of xoffset, integer division truncates toward zero, so x=10 also
        // gives column 0. A click beside the shown columns keeps the selection as it is.
        if (yselected>(depth*containerheight)) {
            xselected=xselected/xdif;
            Vector shownGates = new Vector();
            GC.getShownGateList(shownGates);
            if (xselected<0 || xselected>=shownGates.size()) return;
            // Any exception from unselecting the previous gate is ignored, so the new selection
            // still goes through.
            try{selected.setUnSelected();} catch (Exception ee){};                
            GateComponent ns = (GateComponent)shownGates.get(xselected);
            // Clicking the gate that is already selected toggles its collapsed flag; the same gate
            // is then selected again.
            if (ns==selected) selected.collapsed=!(selected.collapsed);
            selected=ns;
            selected.setSelected();
        } else { 
                    // The x size is compared before and after the click, and only a change
                    // triggers the ground-state reset and reinitialization.
                    int as = GC.getXSize();
                    GC.clickGateComponentAt(e.getX(),e.getY());
                    int bs = GC.getXSize();
                    if (as!=bs) {
                            Simulation.QZ.doGroundState();
                        SZ.initnext();
                    }  
                    SZ.notifyObservers();
        }

        
        repaint();
    }

    public void mouseEntered(MouseEvent e) {}

    public void mouseExited(MouseEvent e) {}

    public void mousePressed(MouseEvent e) {}
        
    public void mouseReleased(MouseEvent e) {}
        

    /**********************************************
     *
     * drawing methods
     *
     **********************************************/

        
    public void paint(Graphics g){
        GateContainer GC = getGateContainer();
        int circuitdepth = GC.depth();
        Dimension dim = getSize();
        int ypositions[] = new int[Simulation.QZ.numberOfQubits+1];
        for (int i=1;i<=Simulation.QZ.numberOfQubits;i++){
            // Index 0 stays unused so wire i sits at index i, and this array is what drawnext
            // gets.
            ypositions[i] = yqbitdif/2+(i-1)*yqbitdif+circuitdepth*containerheight;
        }
        for (int i=1;i<=Simulation.QZ.numberOfQubits;i++){
            g.drawLine(0,ypositions[i],dim.width,ypositions[i]);
            // Labels each wire with its 1-based number at the left edge.
            g.drawString(""+i,2,ypositions[i]);
        }
        
        g.setColor(Constants.BLACK); //gatecomponent
        GC.drawnext(g,xoffset,ypositions,0);
        dim = getPreferredSize();
        
        g.setColor(Constants.RED);
        
        // With no next step the run is finished. A red bar after the last gate spans all wires,
        // starting half a spacing above the first and running numberOfQubits*yqbitdif pixels down.
        // Without qubits there is no wire and no bar.
        if (Simulation.next==null && Simulation.QZ.numberOfQubits>0){
        	g.setColor(Constants.RED); //finished
        	// Example: three qubits and depth 0 put wire 1 at y=15, so the bar runs from y=0 to
        	// 3*30+15-15=90 at x = getXSize()+30.
        	g.drawLine(GC.getXSize()+xdif,ypositions[1]-yqbitdif/2,GC.getXSize()+xdif,(ypositions.length-1)*yqbitdif+ypositions[1]-yqbitdif/2);
        	g.setColor(Constants.BLACK);
        }
    }
        
        
    public void refresh()
    {
        // Only schedules a repaint; paint then reads the current circuit and register.
        repaint();  
    }
        
    public String toString()
    {
        return super.toString();
    }
}
