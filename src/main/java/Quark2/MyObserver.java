package Quark2;

/** Interface to the Observers of the Simulation class*/
public interface MyObserver
{
    /** Refreshes an observer, is called from simulation. */
    public abstract void refresh() throws Exception;
}
