/*
 * Holds a list of names with synchronized access, which admincodes uses as its locked-player set.
 * Adds skip names already present; removes act only on present names, so duplicates never build
 * up.
 */
package more;

import java.util.ArrayList;

public class Api {
	public ArrayList<String> list = new ArrayList<String>();
	public synchronized boolean isInList(String string) 
	{
		if (list.contains(string)) return true; 
		return false;
	}
	public synchronized void addInList(String string)
	{
		if (!isInList(string)) list.add(string);
	}
	public synchronized void removeInList(String string) 
	{
		if (isInList(string)) list.remove(string);
	}
	public synchronized int listSize() {
		return list.size();
	}
	public synchronized boolean isListEmpty() {
		if (list.isEmpty()) return true;
		return false;
	}
	
}
