/*
 * Puts a "?" menu holding one "About" item on the given menu bar, with this object as the item's
 * listener. Choosing the item opens an about dialog owned by the main frame and given the shared
 * simulation.
 */
package Quark2.Logic;

import Quark2.Dialog.AboutDialog;
import Quark2.Quark;
import Quark2.Simulation;

import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;

public class AboutCare implements java.awt.event.ActionListener{

	   Simulation simulation;
	   
	   public AboutCare(Simulation simulation,MenuBar mb)
	   {
		   super();
		   this.simulation=simulation;
		   
		   Menu c = new Menu("?");
		   MenuItem it = new MenuItem("About");
		   c.add(it);
		   it.addActionListener(this);
		   mb.add(c);
	   }
	    
       public void actionPerformed(ActionEvent e){
	   try{
	   if(e.getActionCommand() == "About"){
		   AboutDialog aboutDialog = new AboutDialog(Quark.mainframe,simulation);
		   aboutDialog.show();
	   }
	   }catch (Exception e1){}
   }   	
	
}
