/**
 * Holds the contents of one backpack as a tile entity at a storage block. ItemBackpack.a looks it
 * up at (ID, 1, 1000000), sets player, dmg and the name, then passes it to the player. Slots are
 * read and changed through f_, a(int,int) and a(int,iz), and are stored as an "Items" list of
 * slot-tagged compounds. Before that list is written, any plain backpack items inside are moved
 * into player.c when player is set.
 */
public class TileEntityBackpack extends ow implements lw
{

	/**
	 * Returned by c(); ItemBackpack.a replaces it through setTmpName with the name read from the
	 * names file before opening.
	 */
	public String tmpName = "Backpack";
	/**
	 * Set by ItemBackpack.a on opening; while it is null, b(nu) skips moving nested backpacks and
	 * only writes the slots.
	 */
	public gs player = null;
	/**
	 * ItemBackpack.a sets this to the stack's i() value, the x coordinate of this storage block.
	 */
	public int dmg = -1; // ID of the opened backpack
	
	public void setTmpName(String str) {
    	tmpName = str;
    }

    /**
     * Starts with 36 entries; a(nu) replaces it with an array of a() entries, so after a load only
     * indices below 27 exist.
     */
    private iz[] chestContents = new iz[36];

    public int a()
    {
        return 27;
    }

    public iz f_(int i)
    {
        return chestContents[i];
    }

    /**
     * When the entry's field a is at most j, the whole entry is taken out and returned. Otherwise
     * a(j) on the entry gives the returned part, and the slot is cleared if a then reaches 0. An
     * empty slot returns null. Example: a of 10 and j of 4 returns the part from a(4) and leaves
     * the rest in the slot.
     */
    public iz a(int i, int j)
    {
        if(chestContents[i] != null)
        {
            if(chestContents[i].a <= j)
            {
                iz itemstack = chestContents[i];
                chestContents[i] = null;
                y_();
                return itemstack;
            }
            iz itemstack1 = chestContents[i].a(j);
            if(chestContents[i].a == 0)
            {
                chestContents[i] = null;
            }
            y_();
            return itemstack1;
        } else
        {
            return null;
        }
    }

    public void a(int i, iz itemstack)
    {
        chestContents[i] = itemstack;
        // Caps field a at d(), so an entry with a of 70 is kept with a of 64; passing null clears
        // the slot.
        if(itemstack != null && itemstack.a > d())
        {
            itemstack.a = d();
        }
        y_();
    }

    public String c()
    {
        return tmpName;
    }

    @Override
    public void a(nu nbttagcompound)
    {
        super.a(nbttagcompound);
        sp nbttaglist = nbttagcompound.l("Items");
        // The fresh array drops any earlier contents, and slots absent from the list stay null.
        chestContents = new iz[a()];
        for(int i = 0; i < nbttaglist.c(); i++)
        {
            nu nbttagcompound1 = (nu)nbttaglist.a(i);
            // Masking with 0xff turns the signed byte written by b(nu) back into 0..255, so -1
            // becomes 255; indices past the array end are skipped.
            int j = nbttagcompound1.c("Slot") & 0xff;
            if(j >= 0 && j < chestContents.length)
            {
                chestContents[j] = new iz(nbttagcompound1);
            }
        }

    }

    @Override
	public void b(nu nbttagcompound)
    {
    	// if player put a backpack into his backpack, it is auto-moved directly to his inventory, to not make unnecessary backpack directory
    	
    	int storedbackpacks = 0;
    	
    	if (player != null) {
    	
	    	// Counts entries whose c matches mod_Backpack.backpack.bf; when the count is zero, the
	    	// three moving passes below do nothing.
	    	for (int i=0; i<chestContents.length; ++i) if (chestContents[i] != null) if (chestContents[i].c == mod_Backpack.backpack.bf) storedbackpacks++;
	    	
	    	// Move stored backpacks to empty slots of player's inventory
	    	if (storedbackpacks > 0) {
	    		
	    		iz currentItem;
	    		//move back to player's inventory
	    		for (int i=0; i<chestContents.length; ++i) {
	    			if (chestContents[i] != null) {
	    				if (chestContents[i].c == mod_Backpack.backpack.bf) {
	    	    			// Scans player.c from index 0 up to four short of player.c.a() and
	    	    			// fills the first null slot. The new entry keeps chestContents[i].i(),
	    	    			// the ID that locates that backpack's storage block. The break moves
	    	    			// on to the next nested backpack.
	    	    			for (int t=0; t<player.c.a()-4; ++t) {
	    	    				currentItem = player.c.f_(t);
	    	    				if (currentItem == null) {
	    	    					player.c.a(t, new iz(mod_Backpack.backpack, 1, chestContents[i].i()));
	    	    					chestContents[i] = null;
	    	    					storedbackpacks--;
	    	    					break;
	    	    				}
	    	    			}
	    				}
	    			}
    			}
	    	}

	    	// otherwise overwrite a slot holding at most 5 of a common item
	    	
	    	if (storedbackpacks > 0) {
	    		
	    		iz currentItem;
	    		//move back to player's inventory
	    		for (int i=0; i<chestContents.length; ++i) {
	    			if (chestContents[i] != null) {
	    				if (chestContents[i].c == mod_Backpack.backpack.bf) {
	    	    			for (int t=0; t<player.c.a()-4; ++t) {
	    	    				currentItem = player.c.f_(t);
	    	    				// Overwrites, without keeping it, a slot whose a is at most 5 and
	    	    				// whose c is one of the eight listed ids; only backpacks left over
	    	    				// by the empty-slot pass still match here.
	    	    				if ((currentItem != null) && (currentItem.a <= 5)) {
	    	    					if ((currentItem.c == uu.w.bn) ||
	    	    							(currentItem.c == uu.y.bn) || 
	    	    							(currentItem.c == uu.z.bn) ||
	    	    							(currentItem.c == uu.x.bn) ||
	    	    							(currentItem.c == uu.F.bn) ||
	    	    							(currentItem.c == uu.G.bn) || 
	    	    							(currentItem.c == gm.B.bf) || 
	    	    							(currentItem.c == gm.aB.bf)
	    	    							) {
		    	    					player.c.a(t, new iz(mod_Backpack.backpack, 1, chestContents[i].i()));
		    	    					chestContents[i] = null;
		    	    					storedbackpacks--;
		    	    					break;		    	    						
	    	    						}
	    	    					}
	    	    				}
	    	    			}
	    				}
	    			}
	    	}
	    	
	    	
	    	// then a slot holding at most 10 of a common item
	    	
	    	if (storedbackpacks > 0) {
	    		
	    		iz currentItem;
	    		//move back to player's inventory
	    		for (int i=0; i<chestContents.length; ++i) {
	    			if (chestContents[i] != null) {
	    				if (chestContents[i].c == mod_Backpack.backpack.bf) {
	    	    			for (int t=0; t<player.c.a()-4; ++t) {
	    	    				currentItem = player.c.f_(t);
	    	    				// Same as the previous pass with the limit raised to 10, so a slot
	    	    				// with a of 7 can now be overwritten.
	    	    				if ((currentItem != null) && (currentItem.a <= 10)) {
	    	    					if ((currentItem.c == uu.w.bn) ||
	    	    							(currentItem.c == uu.y.bn) || 
	    	    							(currentItem.c == uu.z.bn) ||
	    	    							(currentItem.c == uu.x.bn) ||
	    	    							(currentItem.c == uu.F.bn) ||
	    	    							(currentItem.c == uu.G.bn) || 
	    	    							(currentItem.c == gm.B.bf) || 
	    	    							(currentItem.c == gm.aB.bf)
	    	    							) {
		    	    					player.c.a(t, new iz(mod_Backpack.backpack, 1, chestContents[i].i()));
		    	    					chestContents[i] = null;
		    	    					storedbackpacks--;
		    	    					break;		    	    						
	    	    						}
	    	    					}
	    	    				}
	    	    			}
	    				}
	    			}
	    	}
	    	
	    	
	    	// Any backpacks still counted stay in chestContents and are written out below with the
	    	// other entries.
	    	if (storedbackpacks == 0) {
	    		// all moved - no warning
	    	} else  System.out.println("Could not move backpacks stored in other backpacks into player's inventory. These backpacks will be lost.");
    	
    	}
    	
        // The moving passes run first, so moved entries are no longer in chestContents when the
        // Items list is built.
        super.b(nbttagcompound);
        sp nbttaglist = new sp();
        for(int i = 0; i < chestContents.length; i++)
        {
            if(chestContents[i] != null)
            {
                nu nbttagcompound1 = new nu();
                // The slot index is stored as a byte and read back through the 0xff mask in a(nu).
                nbttagcompound1.a("Slot", (byte)i);
                chestContents[i].a(nbttagcompound1);
                nbttaglist.a(nbttagcompound1);
            }
        }

        nbttagcompound.a("Items", nbttaglist);
    }

    public int d()
    {
        return 64;
    }

    /**
     * Returns true only while d.b(e, f, g) yields this same object, compared by reference.
     */
    public boolean a_(gs entityplayer)
    {
        if(d.b(e, f, g) != this)
        {
            return false;
        }
        return true;
    }

}
