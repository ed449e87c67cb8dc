/*
 * Holds a named resource with a current cost and a default cost; the two-argument constructor sets
 * the default cost to 0.
 */
package fortress.xml;

public class RessourceCost implements Comparable<Object> {
	
	String name;
	int cost;
	int defaultCost;

	public RessourceCost(String name, int cost)
	{
		this(name, cost, 0);
	}
	
	public RessourceCost(String name, int cost, int defaultCost)
	{
		this.name = name;
		this.cost = cost;
		this.defaultCost = defaultCost;
	}
	
	public String getName() { return name; }
	public int getCost() { return cost; }
	public void setCost(int cost)
	{ 
		this.cost = cost;
	}
	public int getDefaultCost() { return defaultCost; }

	@Override
	public String toString()
	{
		// Shows the default cost, not the current one.
		return name + " (" + defaultCost + ")";
	}
	
    /**
     * Orders by name alone, while equals also compares both costs, so two entries with the same
     * name but different costs compare as 0 yet are not equal.
     */
    @Override
    public int compareTo(Object cp)
    {
    	return getName().compareTo(((RessourceCost)cp).getName());
    }

    @Override
    public boolean equals(Object cp)
    {
    	if (cp == null)
    		return false;
    	RessourceCost rc = (RessourceCost)cp;
    	if (getName().equals(rc.getName()) &&
    		getCost() == rc.getCost() &&
    		getDefaultCost() == rc.getDefaultCost())
    		return true;
    	
    	return false;
    }
}
