package more;

import java.util.ArrayList;

public class Api {
	public ArrayList<String> list = new ArrayList<String>();
	public boolean isInList(String string) 
	{
		if (list.contains(string)) return true; 
		return false;
	}
	public void addInList(String string)
	{
		// Names are added only once, so a single remove clears one.
		if (!isInList(string)) list.add(string);
	}
	public void removeInList(String string) 
	{
		if (isInList(string)) list.remove(string);
	}
	public int listSize() {
		return list.size();
	}
	public boolean isListEmpty() {
		if (list.isEmpty()) return true;
		return false;
	}
	
}
