/*
 * Adds a "Demo Circuits" menu with three items to the menu bar. Choosing an item opens the
 * matching Shor, Deutsch or Grover circuit dialog over the main frame and hands it the shared
 * simulation. This one object listens to all three items and tells them apart by action command.
 */
package Quark2.Logic;

import Quark2.Dialog.DeutschCircuitDialog;
import Quark2.Dialog.GroverCircuitDialog;
import Quark2.Dialog.ShorCircuitDialog;
import Quark2.Quark;
import Quark2.Simulation;

import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;

public class DemoCare implements java.awt.event.ActionListener{

	   Simulation simulation;
	   
	   public DemoCare (Simulation simulation,MenuBar mb)
	   {
		   super();
		   this.simulation=simulation;
		   Menu c = new Menu("Demo Circuits");
		   MenuItem it = new MenuItem("Shor Circuit");
		   c.add(it);
		   it.addActionListener(this);
		   it = new MenuItem("Deutsch Circuit");
		   c.add(it);
		   it.addActionListener(this);
		   it = new MenuItem("Grover Circuit");
		   c.add(it);
		   it.addActionListener(this);
		   mb.add(c);
	   }
	   
       /**
        * The action command is the item's label, so each branch matches one of the three labels
        * set in the constructor.
        */
       public void actionPerformed(ActionEvent e){
 	   try{
 	   if(e.getActionCommand() == "Shor Circuit"){
 	   	   ShorCircuitDialog shorDialog = new ShorCircuitDialog(Quark.mainframe,simulation);
		   shorDialog.show();
 	   }
	   if(e.getActionCommand() == "Deutsch Circuit"){
		   DeutschCircuitDialog deutschDialog = new DeutschCircuitDialog(Quark.mainframe,simulation);
		   deutschDialog.show();
	   }
	   if(e.getActionCommand() == "Grover Circuit"){
		   GroverCircuitDialog groverDialog = new GroverCircuitDialog(Quark.mainframe,simulation);
		   groverDialog.show();
	   }
	   }catch (Exception e1){}
    }   	

}
