/*
 * Reads item and block IDs from backpack.properties under the path from Minecraft.b(). Any missing
 * or out-of-range entry gets a default, and the file is then rewritten. The IDs build one plain
 * item, four coloured backpack items and the storage block. The constructor registers the tile
 * entity, the block, the names and the crafting recipes.
 */
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import net.minecraft.client.Minecraft;

public class mod_Backpack extends BaseMod
{
	
	// some static stuff
		
	private static int[] getIDs() {
		// First the attempt to read ID numbers from
		// configuration file
		
		SortedProperties pr = new SortedProperties(); 
		// Goes false when the file can't be read or any entry is replaced, and that triggers the
		// rewrite below.
		boolean propsOk = true;
		
		try (FileInputStream in = new FileInputStream(Minecraft.b()+"/backpack.properties"))
		{
			pr.load(in);
		}
		catch(IOException e)
		{
			propsOk=false;
		}

		// replace missing or non-sense IDs with defaults
		if (!checkProp(pr, "ID_backpack")) {propsOk=false; pr = setId(pr, "ID_backpack", 9738);};
		// Item entries must parse to at least 256 and the storage block entry to at most 255. For
		// example, ID_backpack_red set to 100 or to text fails and becomes 9739.
		if (!checkProp(pr, "ID_backpack_red")) {propsOk=false; pr = setId(pr, "ID_backpack_red", 9739);};
		if (!checkProp(pr, "ID_backpack_green")) {propsOk=false; pr = setId(pr, "ID_backpack_green", 9740);};
		if (!checkProp(pr, "ID_backpack_blue")) {propsOk=false; pr = setId(pr, "ID_backpack_blue", 9741);};
		if (!checkProp(pr, "ID_backpack_yellow")) {propsOk=false; pr = setId(pr, "ID_backpack_yellow", 9742);};
		if (!checkPropBlock(pr, "ID_backpackStorageBlock")) {propsOk=false; pr = setId(pr, "ID_backpackStorageBlock", 193);};			
		
		// Saves only when something was defaulted. A write failure is ignored, so the defaults are
		// applied again and the write is retried on the next start.
		if (!propsOk) try (FileOutputStream out = new FileOutputStream(Minecraft.b()+"/backpack.properties")) {
	      pr.store(out, 
	    		  "Backpack IDs setup file\n" +
	    		  "backpackStorageBlock is a modified bedrock used as storage for backpack inventories.");
	    } catch(IOException e) {
	    	
	    }
		
		// Every key has passed its check or been set by setId, so each getId parse succeeds; this
		// order fixes the ids indices used below.
		return new int[] {
				getId(pr, "ID_backpack"),
				getId(pr, "ID_backpack_red"),
				getId(pr, "ID_backpack_green"),
				getId(pr, "ID_backpack_blue"),
				getId(pr, "ID_backpack_yellow"),
				getId(pr, "ID_backpackStorageBlock")
		};
	}
	
	private static boolean checkProp(SortedProperties prop, String name) {
		try {
			String value = prop.getProperty(name);
			// A value such as 255 or a negative number fails, and unparseable text is caught and
			// also fails.
			if ((value == null) || (Integer.valueOf(value) < 256)) return false; else return true;
		} catch (NumberFormatException nfe) {
			return false;
		}
			
	}
	
	private static boolean checkPropBlock(SortedProperties prop, String name) {
		try {

			String value = prop.getProperty(name);
			// Unlike checkProp, this rejects values above 255; text that isn't an integer fails
			// through the catch.
			if ((value == null) || (Integer.valueOf(value) > 255)) return false; else return true;
		} catch (NumberFormatException nfe) {

				return false;
		}
			
	}


	private static int getId(SortedProperties prop, String name) {
		return Integer.valueOf(prop.getProperty(name));
	}
	
	/**
	 * Changes and returns the same object, so the reassignment at each call keeps the same
	 * reference.
	 */
	private static SortedProperties setId(SortedProperties prop, String name, int value) {
  		prop.setProperty(name, Integer.toString(value));
  		return(prop);
	}
		
	/**
	 * Static fields initialise in order, so ids must come before the item and block fields that
	 * index it; getIDs runs once when the class loads.
	 */
	private static int[] ids = getIDs();
	private static Minecraft mc = ModLoader.getMinecraftInstance();
	
	// the items here
	
	public static gm backpack = new 
		  ItemBackpack(ids[0]).c(ModLoader.addOverride("/gui/items.png", "/misc/backpack.png")).a("backpack");

	/**
	 * Each coloured variant takes the next entry of ids and its own texture override.
	 */
	public static gm backpackRed = new 
		  ItemBackpack(ids[1]).c(ModLoader.addOverride("/gui/items.png", "/misc/backpack_red.png")).a("backpackRed");

	public static gm backpackGreen = new 
		  ItemBackpack(ids[2]).c(ModLoader.addOverride("/gui/items.png", "/misc/backpack_green.png")).a("backpackGreen");

	public static gm backpackBlue = new 
		  ItemBackpack(ids[3]).c(ModLoader.addOverride("/gui/items.png", "/misc/backpack_blue.png")).a("backpackBlue");

	public static gm backpackYellow = new 
		  ItemBackpack(ids[4]).c(ModLoader.addOverride("/gui/items.png", "/misc/backpack_yellow.png")).a("backpackYellow");

	/**
	 * Uses ids[5], the entry held to at most 255; ItemBackpack compares world blocks against its
	 * bn when it looks for a free storage spot.
	 */
	public static uu backpackStorage = new 
		  BlockBackpackStorage(ids[5]).a("backpackStorage");
	
	public String Version()
    {
        return "Beta 1.7.3";
    }
	
    /**
     * Registers TileEntityBackpack under "BackpackStorage"; the storage block's a_() returns a new
     * TileEntityBackpack.
     */
    public mod_Backpack()
    {  
    	// register TileEntity
    	ModLoader.RegisterTileEntity(TileEntityBackpack.class, "BackpackStorage");
    	
    	// register new block
    	ModLoader.RegisterBlock(backpackStorage);


    	// add names for item 
    	ModLoader.AddName(new iz(backpack,1,0), "Backpack");
    	// All five items share the display name Backpack; names for each ID come from
    	// ItemBackpack's names file.
    	ModLoader.AddName(new iz(backpackRed,1,0), "Backpack");
    	ModLoader.AddName(new iz(backpackGreen,1,0), "Backpack");
    	ModLoader.AddName(new iz(backpackBlue,1,0), "Backpack");
    	ModLoader.AddName(new iz(backpackYellow,1,0), "Backpack");
    	
    	// add name for block
    	ModLoader.AddName(backpackStorage, "Unbreakable Backpack Inventory Storage");
    	
    	// Add crafting recipes
        ModLoader.AddRecipe(new iz(backpack), new Object[] { "PPP", "P P", "PPP",
                'P', gm.aD });
        
        // Coloured recipes ring gm.aD around a centre gm.aU entry whose third argument, 1, 2, 4 or
        // 11, tells the variants apart.
        ModLoader.AddRecipe(new iz(backpackRed), new Object[] { "PPP", "PXP", "PPP",
                'P', gm.aD, 'X', new iz(gm.aU,1,1)});

        ModLoader.AddRecipe(new iz(backpackGreen), new Object[] { "PPP", "PXP", "PPP",
                'P', gm.aD, 'X', new iz(gm.aU,1,2)});

        ModLoader.AddRecipe(new iz(backpackBlue), new Object[] { "PPP", "PXP", "PPP",
                'P', gm.aD, 'X', new iz(gm.aU,1,4)});

        ModLoader.AddRecipe(new iz(backpackYellow), new Object[] { "PPP", "PXP", "PPP",
                'P', gm.aD, 'X', new iz(gm.aU,1,11)});

    }
}
