/*
 * Each test starts a CraftServer over a temporary folder with the chosen plug-in build folders,
 * makes Alice an op, joins Alice and Bob, and then compares the exact lines each player is shown.
 * The title helper builds the three lines that a title command prints for one player: its times,
 * its title and its subtitle.
 */
package net.pritenex.spigot.pub.screentext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs ScreenText with the core plug-in and the Vault stand-in on the stand-in server; Alice is an op,
 * Bob is not.
 */
public class ScreenTextTest {

    /**
     * These paths are relative to the screentext module folder; the api module and the Vault build
     * must be compiled beside it.
     */
    private static final File CORE = new File("../api/target/classes");
    private static final File SCREENTEXT = new File("target/classes");
    private static final File VAULT = new File("../stubs/vault/target/classes");

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private CraftServer server;

    /**
     * Whether VAULT is among the plug-ins decides whether %money% gets filled in.
     */
    private String start(File... plugins) throws Exception {
        server = new CraftServer(folder.getRoot(), new PrintStream(out, true, "UTF-8"), plugins);
        return run("op Alice", "join Alice", "join Bob");
    }

    /**
     * Reads the buffer before clearing it, so start returns the enabling and join lines and each
     * later call returns only its own output.
     */
    private String run(String... lines) throws Exception {
        for (String line : lines)
            server.console(line);
        String printed = out.toString("UTF-8");
        out.reset();
        return printed;
    }

    private static String title(String player, String times, String title, String subtitle) {
        return player + ": times " + times + "\n" + player + ": title " + title + "\n" + player + ": subtitle " + subtitle + "\n";
    }

    /**
     * The folders are passed out of order, yet ScreenText's dependencies bring PritenexCoreAPI and
     * Vault up first; ItemShowcase2 follows in list order, and stop disables the plug-ins in
     * reverse enable order.
     */
    @Test
    public void theServerEnablesThePluginsAfterTheirDependenciesAndDisablesThemOnStop() throws Exception {
        server = new CraftServer(folder.getRoot(), new PrintStream(out, true, "UTF-8"),
                SCREENTEXT, new File("../itemshowcase2/target/classes"), VAULT, CORE);
        assertEquals("Enabling PritenexCoreAPI v1.0\nEnabling Vault v1.0\nEnabling ScreenText v1.0\nEnabling ItemShowcase2 v1.0\n", run());
        assertEquals("Disabling ItemShowcase2\nDisabling ScreenText\nDisabling Vault\nDisabling PritenexCoreAPI\n", run("stop"));
    }

    @Test
    public void screenTextAndStWithoutArgumentsDescribeThePlugin() throws Exception {
        start(CORE, SCREENTEXT);
        String info = "Alice: §3-------- §4ScreenText§3 --------\nAlice: §3Version: §41.0\nAlice: §3Author:  §4Pritenex\n"
                + "Alice: §3Website: §4pritenex.net\nAlice: §3-------- §4ScreenText§3 --------\n";
        // Bob is not an op and gets nothing, not even an error; /st gives the same lines as
        // /screentext.
        assertEquals(info, run("as Alice /screentext"));
        assertEquals(info, run("as Alice /st"));
        assertEquals("", run("as Bob /screentext"));
    }

    @Test
    public void screenTextWithATextAnnouncesItToEveryPlayer() throws Exception {
        start(CORE, SCREENTEXT);
        // The text is sent to everyone with '&' codes translated and %player% replaced for each
        // receiver: in %%player% the leading % stays, which gives %Alice and %Bob.
        assertEquals(title("Alice", "20 60 20", "§6Announcement", "Hi \"§c%Alice\"") + title("Bob", "20 60 20", "§6Announcement", "Hi \"§c%Bob\""),
                run("as Alice /screentext Hi \"&c%%player%\""));
    }

    @Test
    public void aConfigCommandShowsItsTitleOnlyWithItsPermission() throws Exception {
        start(CORE, SCREENTEXT);
        // Level, game mode and weather come from the server's players and its world without storm;
        // without Vault, %money% stays as typed, and Bob lacks the permission.
        assertEquals(title("Alice", "20 60 20", "§bAlice", "§fLevel 0, SURVIVAL, weather Sunny, money %money%"), run("as Alice /info"));
        assertEquals("", run("as Bob /info"));
    }

    @Test
    public void configuredTitlesKeepTheirQuotesAndApostrophes() throws Exception {
        // Edits three titles of the packaged config.yml, adding double quotes and a YAML doubled
        // apostrophe, and saves the result as the data-folder config before start; if a target
        // string is missing, replace changes nothing and the checks fail.
        String config = new String(Files.readAllBytes(new File(SCREENTEXT, "config.yml").toPath()), StandardCharsets.UTF_8)
                .replace("'&6Announcement'", "'&6\"Big\" news'").replace("'&b%player%'", "'&b%player%''s \"info\"'")
                .replace("'&aWelcome, %player%!'", "'&a\"Welcome\", %player%!'");
        File configFile = new File(folder.getRoot(), "plugins/ScreenText/config.yml");
        configFile.getParentFile().mkdirs();
        Files.write(configFile.toPath(), config.getBytes(StandardCharsets.UTF_8));
        assertTrue(start(CORE, SCREENTEXT).endsWith(title("Bob", "20 60 20", "§a\"Welcome\", Bob!", "§fHave fun on the server.")));
        assertEquals(title("Alice", "20 60 20", "§bAlice's \"info\"", "§fLevel 0, SURVIVAL, weather Sunny, money %money%"), run("as Alice /info"));
        assertTrue(run("as Alice /st hi").startsWith(title("Alice", "20 60 20", "§6\"Big\" news", "hi")));
    }

    @Test
    public void joinsShowTheFirstJoinThenTheWelcomeBackTitle() throws Exception {
        // The first join gives the welcome title, and a rejoin after quit gives the welcome-back
        // title.
        assertTrue(start(CORE, SCREENTEXT).endsWith("Bob joined the game\n" + title("Bob", "20 60 20", "§aWelcome, Bob!", "§fHave fun on the server.")));
        assertEquals("Bob left the game\nBob joined the game\n" + title("Bob", "20 60 20", "§aWelcome back, Bob!", "§fGood to see you again."),
                run("quit Bob", "join Bob"));
    }

    @Test
    public void moneyAndBalanceComeFromVault() throws Exception {
        start(CORE, SCREENTEXT, VAULT);
        // With Vault loaded, eco sets Alice's balance, and /info then shows it as 12.5.
        assertEquals("Balance of Alice set to 12.5\n" + title("Alice", "20 60 20", "§bAlice", "§fLevel 0, SURVIVAL, weather Sunny, money 12.5"),
                run("eco Alice 12.5", "as Alice /info"));
    }

    @Test
    public void announceSendsATitleToEveryPlayerWithPermissionAndText() throws Exception {
        start(CORE, SCREENTEXT);
        // /announce uses its own timing, 10 70 20, and its own colour, and sends the sender a
        // confirmation after all the titles; without text, or from Bob, it prints nothing.
        assertEquals(title("Alice", "10 70 20", "§3Announcement", "Big §anews") + title("Bob", "10 70 20", "§3Announcement", "Big §anews")
                + "Alice: §cYou've sent an announcement to all players.\n", run("as Alice /announce Big &anews"));
        assertEquals("", run("as Alice /announce", "as Bob /announce Big news"));
    }
}
