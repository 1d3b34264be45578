/*
 * Serves as the base for register plots, each of which lives in its own Frame. The canvas adds
 * itself to a half-screen frame whose window listener gets the menu item passed in. paint leaves a
 * 5-pixel margin on each side and calls the subclass's draw only while the frame is visible. show,
 * hide, setLocation and setSize act on the frame rather than the canvas.
 */
package Quark2.Views;

import Quark2.MyObserver;

import java.awt.Canvas;
import java.awt.CheckboxMenuItem;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Toolkit;

public abstract class QuantumRegisterGraphicalView  extends Canvas implements MyObserver, View
{
    Frame mein = new Frame();
  
    public QuantumRegisterGraphicalView(CheckboxMenuItem forRestart){
        
        Dimension ScreenDimension = Toolkit.getDefaultToolkit().getScreenSize();
        mein.setSize(ScreenDimension.width/2,ScreenDimension.height/2);
        mein.add(this);
        mein.addWindowListener(new BasicWindowMonitor(forRestart));
    }

    public void dispose(){mein.dispose();}
    public abstract void draw(Graphics g, int xleft, int ytop, int xbreite, int yhohe);

    public Dimension getPreferredSizeb()
    {
        return new Dimension(Toolkit.getDefaultToolkit().getScreenSize().width/4,Toolkit.getDefaultToolkit().getScreenSize().height/4);
    }
    

    public void hide()
    {
        mein.setVisible(false);
    }
    
    public void paint(Graphics g)
    {
        if (mein.isVisible()){
            Dimension dim = getSize();
            int xbreite=dim.width;
            int yhohe = dim.height;
            draw(g,5,5,xbreite-10,yhohe-10);
        }
    }
    
    public void refresh()
    {
       // Clears and redraws at once through getGraphics instead of waiting for a repaint. The
       // context is disposed here because this method obtained it.
       Dimension dim = getSize();
       Graphics g=getGraphics();
       g.clearRect(0,0,dim.width,dim.height);
       paint(g);
       g.dispose();
    }
        
    public void setLocation(int x, int y){ mein.setLocation(x,y);}
    public void setSize(int b, int h)    { mein.setSize(b,h);}
    public void show()                   { mein.setVisible(true);}

}
