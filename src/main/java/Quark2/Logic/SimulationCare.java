/*
 * Adds six buttons to the given panel that step or reset the simulation, with this object
 * listening to each. Each handled button changes the simulation or its quantum register and then
 * calls notifyObservers() so the attached views show the new state.
 */
package Quark2.Logic;

import Quark2.Simulation;

import java.awt.Button;
import java.awt.Panel;
import java.awt.event.ActionEvent;

public class SimulationCare implements java.awt.event.ActionListener
{

	Simulation simulation;
	
	public SimulationCare (Simulation simulation,Panel p)
	{
		super();
		this.simulation=simulation;
		Button b1 = new Button("Forward");
 		b1.addActionListener(this);
 		Button b2 = new Button("To the End");
 		b2.addActionListener(this);
 		Button b3 = new Button("To the Start");
 		b3.addActionListener(this);
 		Button b4 = new Button("First to real");
 		b4.addActionListener(this);
 		Button b5 = new Button("Ground State");
 		b5.addActionListener(this);
 		Button b6 = new Button("Prepared State");
 		b6.addActionListener(this);
 		
 		
 		
 		// The panel order differs from the creation order: Prepared State, Ground State, To the
 		// Start, Forward, To the End, First to real.
 		p.add(b6);
 		p.add(b5);
 		p.add(b3);
 		p.add(b1);
 		p.add(b2);
 		p.add(b4);
	}
	
	public void actionPerformed(ActionEvent e){
		try{
			if(e.getActionCommand() == "Forward"){
				simulation.next();
				simulation.notifyObservers();
			}
			if(e.getActionCommand() == "Ground State"){
				Simulation.QZ.doGroundState();
				simulation.notifyObservers();
			}
			if(e.getActionCommand() == "Prepared State"){
				Simulation.QZ.doPreparedState();
				simulation.notifyObservers();
			}
			if(e.getActionCommand() == "To the Start"){
				simulation.initnext();
				simulation.notifyObservers();
			}
			if(e.getActionCommand() == "To the End")
			{
				// Steps repeatedly until simulation.next is null, then notifies once, so the views
				// redraw only for the final state.
				while(simulation.next != null)
				{
					simulation.next();
				}
				simulation.notifyObservers();
			}
			if(e.getActionCommand() == "First to real"){
				Simulation.QZ.firstToReal();
				simulation.notifyObservers();
			}
		}
		catch (Exception e1){}
	}
	
}
