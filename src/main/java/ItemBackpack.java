import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import net.minecraft.client.Minecraft;

/**
 * A stack's ID, set with b(id) and read back with i(), is the x coordinate of its storage block
 * at (ID, HEIGHT, STORAGE_Z) and also keys its name in the names file.
 */
public class ItemBackpack extends gm {
    private static final int HEIGHT = 1; // height of holder blocks
    private static final int STORAGE_Z = 1000000; // z-coord of holder blocks (near
                                                  // world limit).
    private static SortedProperties backpackNameProps = null; // properties file
                                                              // handle
    private static String propertiesPath = ""; // needs to know it's current
                                               // path
    private static Minecraft mc; // MC instance
    private static final String PROP_COMM = "\n ###### Backpack mod ######\n"
            + "the SampleModder's masterpiece \n\n"
            + "This file let's you rename your backpacks.\n"
            + "All names can be changed to anything you want,\n"
            + "but they can't contain \":\" and \"=\" characters.\n\n"
            + "These names are loaded when you start the game or change the world.\n"
            + "If you create new backpack, it's name will be added to this file.\n\n";

    // constructor
    public ItemBackpack(int i) {
        super(i);
        e(0); // appears as undamaged in inventory
        d(1); // not stackable :)
        // Static and set by each constructor; getSavePath needs it non-null to produce a path.
        mc = ModLoader.getMinecraftInstance(); // get mc instance

        a(true);
    }

    // now the loadname system

    private static void loadOrCreateProperties(fd world) { // loads or
                                                           // reloads the
                                                           // name props file
        if ((backpackNameProps == null)
                || (!propertiesPath.equals(getSavePath(world)))) { // create
                                                                   // or
                                                                   // change
                                                                   // saved
                                                                   // directory
            backpackNameProps = null;
            // With no world nothing is loaded, the handle stays null, and the next call tries
            // again.
            if (world != null) { // Check if we are on world-loaded GUI state
                backpackNameProps = new SortedProperties(); // create new
                                                            // properties
                propertiesPath = getSavePath(world); // get path
                try (FileInputStream in = new FileInputStream(propertiesPath)) { // load properties
                    backpackNameProps.load(in);
                } catch (IOException ioe) { // create properties
                    // A missing or unreadable file starts an empty set, so each name is later
                    // recreated as its default.
                    backpackNameProps = new SortedProperties();
                }

            }
        }
    }

    private static String getBackpackName(fd world, int i) { // read the name
                                                             // from the
                                                             // properties
                                                             // file or
                                                             // create it
        loadOrCreateProperties(world);
        // Null only when no world was given; then the default name is returned and nothing is
        // written.
        if (backpackNameProps != null) {
            String loadedStr = backpackNameProps.getProperty(getPropertyKey(i));
            if (loadedStr == null) { // if we don't have the name, set the
                                     // default backpack name
                loadedStr = getDefaultBackpackName(i);
                setBackpackName(world, i, loadedStr);
                // This recursion ends after one level because setBackpackName has stored the key
                // in memory, even if writing the file failed.
                return getBackpackName(world, i); // the file has the updated
                                                  // version
            } else {
                return loadedStr;
            }

        } else {
            return getDefaultBackpackName(i);
        }

    }

    private static String getDefaultBackpackName(int i) {
        return "Backpack " + Integer.toString(i);
    }

    private static String getPropertyKey(int i) {
        // ID 3 is stored under "backpack_3" with default name "Backpack 3".
        return "backpack_" + Integer.toString(i);
    }

    private static void setBackpackName(fd world, int i, String str) { // set
                                                                       // custom
                                                                       // name
                                                                       // for
                                                                       // an
                                                                       // ID...
        loadOrCreateProperties(world);
        if ((backpackNameProps != null) && (str != null)) {
            backpackNameProps.setProperty(getPropertyKey(i), str);
            try (FileOutputStream out = new FileOutputStream(getSavePath(world))) {
                // Every change rewrites the whole file with the PROP_COMM header. Write errors are
                // ignored, and the name then lives only in memory.
                backpackNameProps.store(out, PROP_COMM); // save file
            } catch (IOException ioe) {
            }

        }
    }

    private static void setDefaultBackpackName(fd world, int i) { // ...or
                                                                  // save a
                                                                  // default
                                                                  // name for
                                                                  // a new
                                                                  // bp
        setBackpackName(world, i, getDefaultBackpackName(i));
    }

    private static String getSavePath(fd world) { // get current save
                                                  // directory
        if ((mc != null) && (world != null)) {
            // One backpack_names.cfg per save directory, so the reload on a path change gives each
            // world its own names.
            return ((fm) world.w)
                    .a().toString()
                    .concat("/backpack_names.cfg");
        } else {
            return null;
        }

    }

    // chat message
    private static void tell(gs entityplayer, String what) {
        entityplayer.b(what);
    }

    @Override
    public iz a(iz itemstack, fd world,
            gs entityplayer) {
        // Look up this stack's storage block, using its ID as the x coordinate.
        TileEntityBackpack backpack = ((TileEntityBackpack) world
                .b(itemstack.i(), HEIGHT, STORAGE_Z));

        // There is no block at that position, as after the shift-crafting the message mentions.
        // One is allocated now and read again.
        if (backpack == null) {
            tell(entityplayer,
                    "Don't use SHIFT for crafting backpacks next time!");
            // if the backpack does not exist, make one
            b(itemstack, world, entityplayer);
            backpack = ((TileEntityBackpack) world.b(
                    itemstack.i(), HEIGHT, STORAGE_Z));

            // Still no tile entity, so the stack is returned unchanged and no GUI opens.
            if (backpack == null) { // check again
                tell(entityplayer, "Broken backpack: has no inventory!");
                return itemstack;
            }
        }

        // There is one tile entity per ID, so these fields are overwritten on every open. The save
        // hook in TileEntityBackpack uses player to move nested backpacks out.
        backpack.player = entityplayer; // backpack has to know the player who is
                                        // owner
        backpack.dmg = itemstack.i(); // and the backpack ID

        // An unknown ID gets its default name written to the file here.
        backpack.setTmpName(getBackpackName(world, backpack.dmg)); // load
                                                                   // custom
                                                                   // name

        // open the GUI
        entityplayer.a(backpack);
        return itemstack;
    }

    /**
     * Allocates a new ID, places its storage block there and saves the default name.
     */
    public void b(iz itemstack, fd world,
            gs entityplayer) {
        // find the first place in the z=STORAGE_Z line of world without a storage
        // block, and create new backpack block there. Then assign it's x
        // coordinate to the backpack as its ID

        int storageId = mod_Backpack.backpackStorage.bn;
        int id;
        // Linear scan from x = 1, so 1 is the first ID handed out and the cost grows with the
        // number of backpacks already made.
        for (id = 1; id < 32000000 && world.a(id, HEIGHT, STORAGE_Z) == storageId; id++) {
        }
        world.f(id, HEIGHT, STORAGE_Z, storageId);
        world.j(id, HEIGHT, STORAGE_Z);
        // The ID on the stack must match the block position, or later lookups find nothing.
        itemstack.b(id);
        setDefaultBackpackName(world, id);

    }

}
