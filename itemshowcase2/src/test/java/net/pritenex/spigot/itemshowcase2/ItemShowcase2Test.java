/*
 * Each test builds a fresh CraftServer over a temporary folder from the core API's and this
 * plug-in's build folders. It then joins Alice and Bob and has Alice run /showitem, so every test
 * body begins with the showcase open. The tests send console lines and compare what each player is
 * shown, read back from one UTF-8 buffer.
 */
package net.pritenex.spigot.itemshowcase2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs ItemShowcase2 with the core plug-in on the stand-in server, Alice showing, Bob watching.
 */
public class ItemShowcase2Test {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private CraftServer server;

    @Before
    public void start() throws Exception {
        // The relative build paths assume the tests run from the itemshowcase2 module folder, with
        // both modules already compiled.
        server = new CraftServer(folder.getRoot(), new PrintStream(out, true, "UTF-8"),
                new File("../api/target/classes"), new File("target/classes"));
        run("join Alice", "join Bob", "as Alice /showitem");
    }

    /**
     * Clearing before the lines rather than after them means each call returns only what its own
     * lines printed, and the next call drops what start printed.
     */
    private String run(String... lines) throws Exception {
        out.reset();
        for (String line : lines)
            server.console(line);
        return out.toString("UTF-8");
    }

    /**
     * Puts a diamond sword on Alice's cursor with damage 3, the name '&bBlade', one lore line and
     * a level 5 enchantment; SHOWCASE is the chat JSON each receiver is expected to get for it.
     */
    private static final String SWORD = "cursor Alice {type: DIAMOND_SWORD, damage: 3, name: '&bBlade', lore: [Sharp], enchants: {DAMAGE_ALL: 5}}";
    private static final String SHOWCASE = "{\"extra\":[{\"bold\":true,\"color\":\"green\",\"hoverEvent\":{\"action\":\"show_text\",\"value\":["
            + "{\"text\":\"§f§lName: §r§a§bBlade\\n\"},{\"text\":\"§f§lMaterial: §r§aDIAMOND_SWORD\"},{\"text\":\"\\n§f§lLore:§r\\n§a  - Sharp\"},"
            + "{\"text\":\"\\n§f§lAmount: §r§a1\"},{\"text\":\"\\n§f§lMetadata/Durability: §r§a3\"},{\"text\":\"\\n§f§lEnchantments:§r\\n§a  - DAMAGE_ALL\"}]},"
            + "\"text\":\"\\u003c\\u0026bBlade\\u003e\"}],\"text\":\"Player Alice shows you \"}";

    @Test
    public void showItemOpensTheShowcaseWithItsDropTargetInTheCentreOnly() throws Exception {
        Inventory gui = Bukkit.getPlayer("Alice").getOpenInventory();
        assertEquals("Item Showcase", gui.getTitle());
        assertEquals(27, gui.getSize());
        // Slot 13, in row 2 and column 4 of the three rows, is the only centre slot; every other
        // slot holds a blank-named filler pane.
        for (int slot = 0; slot < 27; slot++) {
            ItemStack pane = gui.getItem(slot);
            assertEquals(slot == 13 ? 5 : 15, pane.getDurability());
            assertEquals(slot == 13 ? "§a§lDrag & Drop Item Here" : " ", pane.getItemMeta().getDisplayName());
        }
        assertEquals(2, gui.getItem(13).getItemMeta().getLore().size());
        // From the console the command is found, so no 'Unknown command.' line appears, but it
        // opens and prints nothing.
        assertEquals("", run("showitem"));
    }

    @Test
    public void leftClickShowsTheItemToTheNamedPlayerOnly() throws Exception {
        // A left click takes the cursor item, so the cursor is null afterwards, and swaps the
        // showcase for an anvil with paper in slot 0.
        String shown = run(SWORD, "click Alice 13 LEFT");
        assertTrue(shown.contains("Alice: got {type=DIAMOND_SWORD"));
        assertTrue(shown.contains("Alice: closed Item Showcase\nAlice: opened Repairing, 3 slots, 0={type=PAPER}\n"));
        assertNull(Bukkit.getPlayer("Alice").getItemOnCursor());

        // The lowercase 'bob' still reaches Bob, and the message names him as Bob; Alice gets no
        // JSON herself.
        shown = run("rename Alice bob", "click Alice 2 LEFT");
        assertTrue(shown.contains("Alice: §fShowing §a§l<§bBlade>§r§f to §a§lBob§r§f.\nBob: " + SHOWCASE + "\nAlice: closed Repairing\n"));
        assertFalse(shown.contains("Alice: {"));
    }

    @Test
    public void anUnknownNameReopensTheAnvil() throws Exception {
        // A name that no player has gives the error, then the anvil closes and reopens and nothing
        // is sent; the retry with Bob goes through, and its click into the anvil is cancelled.
        String shown = run(SWORD, "click Alice 13 LEFT", "rename Alice Nobody", "click Alice 2 LEFT");
        assertTrue(shown.contains("Alice: §cThis player does not exist!\nAlice: closed Repairing\nAlice: opened Repairing"));
        assertFalse(shown.contains("shows you"));

        assertEquals("Alice: anvil result {type=PAPER, name=Bob}\nAlice: §fShowing §a§l<§bBlade>§r§f to §a§lBob§r§f.\nBob: " + SHOWCASE
                + "\nAlice: closed Repairing\nAlice: click cancelled\n", run("rename Alice Bob", "click Alice 2 LEFT"));
    }

    @Test
    public void rightClickShowsTheItemToEveryone() throws Exception {
        // A right click sends the item to every online player, Alice first, without an anvil.
        String shown = run(SWORD, "click Alice 13 RIGHT");
        assertTrue(shown.contains("Alice: §fShowing §a§l<§bBlade>§r§f to §a§leveryone§r§f.\nAlice: " + SHOWCASE + "\nBob: " + SHOWCASE));
        assertFalse(shown.contains("Repairing"));
    }

    @Test
    public void onlyClicksInThePlayersOwnInventoryAreAllowed() throws Exception {
        // Raw slots 0 and 13 lie in the 27-slot showcase, so those clicks are cancelled; slot 30
        // is past it, in Alice's own inventory, so that click is allowed.
        assertEquals("Alice: click cancelled\nAlice: click cancelled\nAlice: click allowed\n",
                run("click Alice 0 LEFT", "click Alice 13 LEFT", "click Alice 30 LEFT"));
    }
}
