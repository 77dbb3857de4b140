/*
 * Builds a throwaway server per test around the packaged plugin and checks the plugin only through
 * what the server prints. Each test gets a fresh folder from newServerFolder and may write plugin
 * files into it. It then calls type, which starts the server on first use and returns each batch's
 * output, ending at the reply to a trailing sync line. Typed lines use the server's console
 * syntax, such as join lines and "name: /command" lines, and printed lines starting with "*" echo
 * a change to a player or world. killServer ends the process after every test, while stop closes
 * the console to read the shutdown.
 */
package servercore;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Runs target/ServerCore.jar on the stand-in server of stubs/, in a new server folder under
 * target/servers for each test, and types console lines as a server owner would.
 */
@Timeout(60)
class ServerCoreIT {
    /**
     * type appends "sync", which nothing handles, so this reply to it marks the end of a batch.
     * Because the server answers lines in order, all output before it belongs to the lines just
     * typed.
     */
    private static final String SYNC = "[console] Unknown command. Type \"/help\" for help.";
    /**
     * ChatColor.RED plus the refusal text, as the player sees it, with RED written as §c.
     */
    private static final String NOT_A_PLAYER = "§cYou have to be a player for do this!";
    /**
     * The test expects every NoPermission key of the default Messages.yml to read this way for the
     * joined player, so one constant checks all commands.
     */
    private static final String NO_PERMISSION = "[Steve] §cSorry Steve, you do not have permission to do this.";
    /**
     * All 32 command names. They are typed bare from the console, where each must answer
     * NOT_A_PLAYER exactly once.
     */
    private static final String[] COMMANDS = {"gma", "gmc", "gms", "gmsp", "gamemode", "px", "permadmin", "servercore",
        "pexfast", "color", "top", "bc", "tp", "fly", "time", "weather", "micrusa", "day", "night", "ip", "ts", "youtube",
        "apelar", "discord", "postulaciones", "web", "twitter", "tienda", "baneos", "twitch", "help", "motd"};
    /**
     * Each name plus "Cmd" is a switch in config.yml, and its lower case is the command. "YouTube"
     * gives YouTubeCmd and /youtube.
     */
    private static final String[] INFORMATION = {"Web", "YouTube", "IP", "Ts", "Apelar", "Discord", "Postulaciones",
        "Tienda", "Twitch", "Twitter", "Baneos"};

    /**
     * These fields hold the server folder, the process, and its stdin and stdout. JUnit creates a
     * new instance for each test, so none of them carry over.
     */
    private Path folder;
    private Process server;
    private BufferedWriter console;
    private BufferedReader output;

    @BeforeEach
    void newServerFolder() throws Exception {
        // createTempDirectory gives a new, uniquely named folder under target/servers, so no test
        // sees files another left behind.
        folder = Files.createTempDirectory(Files.createDirectories(Path.of("target/servers")), "server");
        Files.createDirectories(folder.resolve("plugins"));
        // target/ServerCore.jar must be built before the tests run, or Files.copy throws.
        Files.copy(Path.of("target/ServerCore.jar"), folder.resolve("plugins/ServerCore.jar"));
    }

    @AfterEach
    void killServer() {
        // server stays null when a test never typed anything. destroy also covers tests that did
        // not call stop.
        if (server != null) {
            server.destroy();
        }
    }

    /** Types the lines on the console, starting the server first, and returns what it printed for them. */
    private String type(String... lines) throws Exception {
        // Starting the server lazily lets a test write plugin files into the folder before the
        // plugin loads them.
        if (server == null) {
            // The server jar is whichever jar Bukkit was loaded from on the test classpath, and it
            // runs under the same Java.
            Path jar = Path.of(Bukkit.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            // The folder is the working directory, so the plugin's relative plugins/ServerCore
            // paths land inside it. Standard error is merged into the output, so one reader sees
            // everything and a full error pipe cannot stall the server.
            server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-jar",
                    jar.toString()).directory(folder.toFile()).redirectErrorStream(true).start();
            console = new BufferedWriter(new OutputStreamWriter(server.getOutputStream(), UTF_8));
            output = new BufferedReader(new InputStreamReader(server.getInputStream(), UTF_8));
        }
        // All lines go out in one write, joined with \n, followed by the sync line. Nothing leaves
        // the buffer until flush.
        console.write(String.join("\n", lines) + "\nsync\n");
        console.flush();
        StringBuilder printed = new StringBuilder();
        // Reading stops at SYNC, which is left out, or at end of stream if the server exits. Every
        // kept line ends with \n.
        for (String line; (line = output.readLine()) != null && !line.equals(SYNC); ) {
            printed.append(line).append('\n');
        }
        return printed.toString();
    }

    /**
     * Closing stdin ends the console input, and the remaining output is read to end of stream. The
     * first test expects the plugin's disable line in it, which relies on the server stopping when
     * its input ends.
     */
    private String stop() throws Exception {
        console.close();
        return output.lines().collect(Collectors.joining("\n", "", "\n"));
    }

    private Path file(String name) {
        return folder.resolve("plugins/ServerCore").resolve(name);
    }

    /**
     * Wrapping in \n makes each check a whole-line match. Printed "ab\n" holds line "ab" but not
     * "b", and the leading \n lets the first line match too.
     */
    private static void assertPrinted(String printed, String... lines) {
        for (String line : lines) {
            assertTrue(("\n" + printed).contains("\n" + line + "\n"), "no line \"" + line + "\" in:\n" + printed);
        }
    }

    /**
     * Counts exact whole lines. A bracketed player name with its trailing space counts the empty
     * messages sent to that player.
     */
    private static long count(String printed, String line) {
        return printed.lines().filter(line::equals).count();
    }

    @Test
    void loadsEnablesKeepsFilesThatAreThereAndDisables() throws Exception {
        Files.createDirectories(file(""));
        // This file is written before the server starts, so the plugin must keep it rather than
        // write its default over it, and /web then shows the kept text.
        Files.writeString(file("Messages.yml"), "WebMsg: '&akept'\n");
        String printed = type("join Steve", "Steve: /web");
        // (?s) lets .* cross lines. The plugin name and its Loading and Activated words print on
        // separate lines.
        assertTrue(printed.matches("(?s).*ServerCore \n.*Loading\n.*ServerCore \n.*Activated\n.*"), printed);
        assertPrinted(printed, "[Steve] §akept");
        for (String name : new String[] {"config.yml", "MessagesESP.yml", "MessagesDeutsch.yml", "Options.yml", "MoreOptions.yml"}) {
            assertTrue(Files.exists(file(name)), name);
        }
        assertTrue(stop().matches("(?s).*ServerCore \n.*Disabled\n.*"));
    }

    @Test
    void everyCommandRefusesTheConsole() throws Exception {
        // All 32 names go in one batch, and each must produce exactly one refusal line.
        assertEquals(COMMANDS.length, count(type(COMMANDS), "[console] " + NOT_A_PLAYER));
    }

    @Test
    void everyCommandWithAPermissionRefusesAPlayerWithoutIt() throws Exception {
        String printed = type("join Steve", "Steve: /gma", "Steve: /gmc", "Steve: /gms", "Steve: /gmsp", "Steve: /gamemode 1",
                "Steve: /px", "Steve: /permadmin", "Steve: /servercore reload", "Steve: /pexfast", "Steve: /top",
                "Steve: /bc hi", "Steve: /tp Steve", "Steve: /fly", "Steve: /time day", "Steve: /weather clear",
                "Steve: /micrusa", "Steve: /day", "Steve: /night");
        // 18 commands are typed after the join, and each gets one refusal. No "*" line means no
        // player or world changed.
        assertEquals(18, count(printed, NO_PERMISSION), printed);
        assertTrue(!printed.contains("*"), printed);
    }

    @Test
    void joinSendsTheMotdOnceAndTheJoinMessageToEveryoneAndQuitSendsNothing() throws Exception {
        String printed = type("join Alex", "join Steve", "quit Steve");
        assertPrinted(printed, "[Steve] §eWelcome to the server, §aSteve§e!", "[Alex] §7Steve joined the server",
                "[Steve] §7Steve joined the server", "[console] §7Steve joined the server");
        // Exactly ten lines reach the joining player. Output that ends on a join message shows
        // that quit printed nothing.
        assertEquals(10, printed.lines().filter(line -> line.startsWith("[Steve] ")).count(), printed);
        assertTrue(printed.endsWith("joined the server\n"), printed);
    }

    @Test
    void joinMessageIsTheFirstPermissionHeldInTheCodesOrder() throws Exception {
        // Grants go to the default group and build up, so each later player holds every node
        // granted before. The three expected join lines show which of the held nodes decides the
        // text.
        String printed = type("pex group default add servercore.joinmessage3", "join Ann",
                "pex group default add servercore.joinmessage", "join Bob",
                "pex group default add servercore.joinmessage9", "join Cid");
        assertPrinted(printed, "[console] §b[VIP+] Ann joined the server", "[console] §aBob joined the server",
                "[console] §c[Admin] Cid joined the server");
    }

    @Test
    void helpAndMotdShowTheirLines() throws Exception {
        type("join Steve");
        String printed = type("Steve: /help", "Steve: /motd");
        // Help and motd together send sixteen lines to the player.
        assertEquals(16, printed.lines().filter(line -> line.startsWith("[Steve] ")).count(), printed);
        assertPrinted(printed, "[Steve] §6§m----------§r §eHelp §6§m----------", "[Steve] §6/tp <player> §7- Teleport to a player",
                "[Steve] §eWelcome to the server, §aSteve§e!", "[Steve] §7Store: §6/tienda");
    }

    @Test
    void topTeleportsOntoTheHighestBlock() throws Exception {
        // The "*" teleport line shows that the top of the column at x 0, z 0 is y 65 in this
        // world.
        assertPrinted(type("pex group default add servercore.top", "join Steve", "Steve: /top"),
                "[Steve] §aTeleporting you to the top...", "* Steve teleported to 0.0 65.0 0.0");
    }

    @Test
    void tpTeleportsToAPlayerFoundByTheStartOfTheName() throws Exception {
        // The first player is moved to the top beforehand, so the second player's teleport, by a
        // prefix of that name, also lands at y 65.
        type("pex group default add servercore.top", "pex group default add servercore.tp", "join Alex", "join Steve", "Alex: /top");
        assertPrinted(type("Steve: /tp Al"), "[Steve] §aTeleporting you to §eAlex§a...", "* Steve teleported to 0.0 65.0 0.0");
    }

    @Test
    void missingArgumentsAndUnknownNamesGetTheirTexts() throws Exception {
        type("pex group default add servercore.tp", "pex group default add servercore.px", "pex group default add servercore.pexfast",
                "pex group default add servercore.time", "pex group default add servercore.weather",
                "pex group default add servercore.gamemode", "pex group default add servercore.bc", "join Steve");
        String printed = type("Steve: /tp", "Steve: /tp Bob", "Steve: /px king Steve", "Steve: /pexfast give a.b", "Steve: /time",
                "Steve: /time dusk", "Steve: /weather", "Steve: /weather rain", "Steve: /gamemode", "Steve: /gamemode 4",
                "Steve: /bc");
        assertPrinted(printed, "[Steve] §cUsage: /tp <player>", "[Steve] §cThis player is not online: §eBob",
                "[Steve] §cThat group does not exist. Type §6/px §cfor help.",
                "[Steve] §cUnknown subcommand. Type §6/pexfast §cfor help.", "[Steve] §cUsage: /time <day|night>",
                "[Steve] §cUnknown time. Use day or night.", "[Steve] §cUsage: /bc <message>");
        // Each of /weather and /gamemode gets one usage line for a missing argument and one for an
        // unknown value.
        assertEquals(2, count(printed, "[Steve] §cUsage: /weather <clear|storm>"));
        assertEquals(2, count(printed, "[Steve] §cUsage: /gamemode <survival|creative|adventure|spectator|0|1|2|3>"));
        assertTrue(!printed.contains("*"), printed);
    }

    @Test
    void pxSetsAPlayersGroupAndAddsAPermissionToAGroup() throws Exception {
        // A lone group, or "add" with only a group, shows help. Moving the second player into vip
        // and granting vip servercore.fly lets that player fly, while the first player, still in
        // default, is refused.
        String printed = type("pex group default add servercore.px", "join Steve", "join Alex", "Steve: /px vip", "Steve: /px add vip",
                "Steve: /px vip Alex", "Steve: /px add vip servercore.fly", "Alex: /fly", "Steve: /fly");
        assertPrinted(printed, "[Steve] §6/px §e<group> §9<name> §8- §7Set a group for one player",
                "[Steve] §aThe player§e Alex §anow is vip", "[console] User Alex is now in group vip",
                "[console] Permission \"servercore.fly\" added to group vip", "* Alex allow flight true", NO_PERMISSION);
        // Both malformed /px lines print the help, so its add line appears twice.
        assertEquals(2, count(printed, "[Steve] §6/px add §e<group> §9<name> §8- §7Add a permission to a group"));
    }

    @Test
    void pxTakesEachGroupOfMoreOptions() throws Exception {
        type("pex group default add servercore.px", "join Steve");
        YamlConfiguration options = YamlConfiguration.loadConfiguration(file("MoreOptions.yml").toFile());
        // Group names come from the MoreOptions.yml the plugin wrote, so the test follows whatever
        // defaults it ships.
        for (int i = 1; i <= 10; i++) {
            String group = options.getString("Px.Group" + i);
            assertPrinted(type("Steve: /px " + group + " Alex"), "[console] User Alex is now in group " + group);
        }
    }

    @Test
    void pexfastSendsOnePexCommandToEachGroupOfOptions() throws Exception {
        type("pex group default add servercore.pexfast", "join Steve");
        assertPrinted(type("Steve: /pexfast add"), "[Steve] §6/pexfast deletestaff §e<perm> §7Remove permission");
        YamlConfiguration options = YamlConfiguration.loadConfiguration(file("Options.yml").toFile());
        // Each row is a subcommand, its section of Options.yml, and the verb of the console reply.
        String[][] subcommands = {{"add", "Add", "added to"}, {"delete", "Remove", "removed from"}, {"vip", "VipAdd", "added to"},
            {"deletevip", "VipRemove", "removed from"}, {"staff", "StaffAdd", "added to"}, {"deletestaff", "StaffRemove", "removed from"}};
        for (String[] subcommand : subcommands) {
            String printed = type("Steve: /pexfast " + subcommand[0] + " some.perm");
            // Each subcommand must give ten console lines, one for each of Group1 to Group10 of
            // its section.
            assertEquals(10, printed.lines().filter(line -> line.startsWith("[console] Permission")).count(), printed);
            for (int i = 1; i <= 10; i++) {
                assertPrinted(printed, "[console] Permission \"some.perm\" " + subcommand[2] + " group "
                        + options.getString(subcommand[1] + ".Group" + i));
            }
        }
    }

    @Test
    void timeDayNightAndWeatherChangeTheWorld() throws Exception {
        type("pex group default add servercore.time", "pex group default add servercore.time.day",
                "pex group default add servercore.time.night", "pex group default add servercore.weather", "join Steve");
        // The output is compared exactly. Night is time 13000 and day is 1000, DAY is accepted in
        // any case, and /night and /day act like /time night and /time day.
        assertEquals("* world time 13000\n[Steve] §aThe time is now night.\n* world time 1000\n[Steve] §aThe time is now day.\n"
                + "* world time 13000\n[Steve] §aThe time is now night.\n* world time 1000\n[Steve] §aThe time is now day.\n",
                type("Steve: /time night", "Steve: /time DAY", "Steve: /night", "Steve: /day"));
        // Compared whole, so an extra, missing or reordered line fails. "c" is taken as clear.
        assertEquals("[Steve] §aThe weather is now clear.\n* world storm false\n* world storm true\n* world storm false\n",
                type("Steve: /weather clear", "Steve: /weather storm", "Steve: /weather c"));
    }

    @Test
    void informationCommandsShowTheirLinesWhileTheirSwitchIsOn() throws Exception {
        type("join Steve");
        String printed = type("Steve: /web", "Steve: /youtube", "Steve: /ip", "Steve: /ts", "Steve: /apelar", "Steve: /discord",
                "Steve: /postulaciones", "Steve: /tienda", "Steve: /twitch", "Steve: /twitter", "Steve: /baneos");
        assertPrinted(printed, "[Steve] §7Website: §6www.example.com", "[Steve] §7Subscribe to our channel, Steve:",
                "[Steve] §7Server address: §6play.example.com", "[Steve] §7TeamSpeak: §6ts.example.com",
                "[Steve] §7Appeal a ban at §6www.example.com/appeal", "[Steve] §7Discord: §6discord.gg/example",
                "[Steve] §7Apply for staff at §6www.example.com/apply", "[Steve] §7Store: §6store.example.com",
                "[Steve] §7Twitch: §6twitch.tv/example", "[Steve] §7Twitter: §6twitter.com/example",
                "[Steve] §7Ban list: §6www.example.com/bans");
        // Eleven commands print 18 lines in all, so some send more than one.
        assertEquals(18, printed.lines().count(), printed);
        String config = Files.readString(file("config.yml"));
        for (String name : INFORMATION) {
            // Each round writes the original text with only this switch turned off, which turns
            // the others back on. The command must then print nothing, with no reload, since these
            // commands read config.yml on each call.
            Files.writeString(file("config.yml"), config.replace(name + "Cmd: true", name + "Cmd: false"));
            assertEquals("", type("Steve: /" + name.toLowerCase()), name);
        }
    }

    @Test
    void gameModeCommandsSetTheSendersGameMode() throws Exception {
        for (String node : new String[] {"gma", "gmc", "gms", "gmsp", "gamemode"}) {
            type("pex group default add servercore." + node);
        }
        type("join Steve");
        // In each pair the change line comes before the reply, matching setGameMode before
        // sendMessage.
        assertEquals("* Steve game mode ADVENTURE\n[Steve] §aYour game mode is now §eadventure§a.\n"
                + "* Steve game mode CREATIVE\n[Steve] §aYour game mode is now §ecreative§a.\n"
                + "* Steve game mode SURVIVAL\n[Steve] §aYour game mode is now §esurvival§a.\n"
                + "* Steve game mode SPECTATOR\n[Steve] §aYour game mode is now §espectator§a.\n",
                type("Steve: /gma", "Steve: /gmc", "Steve: /gms", "Steve: /gmsp"));
        // "1" selects a mode by index and "Adventure" by name.
        assertEquals("* Steve game mode CREATIVE\n[Steve] §aYour game mode is now §ecreative§a.\n"
                + "* Steve game mode ADVENTURE\n[Steve] §aYour game mode is now §eadventure§a.\n",
                type("Steve: /gamemode 1", "Steve: /gamemode Adventure"));
    }

    @Test
    void bcBroadcastsToEveryone() throws Exception {
        // &a typed by the player arrives as §a, and the same line reaches both players and the
        // console.
        String printed = type("pex group default add servercore.bc", "join Alex", "join Steve", "Steve: /bc Hello &aall");
        assertPrinted(printed, "[Alex] §8[§cBroadcast§8] §fHello §aall", "[Steve] §8[§cBroadcast§8] §fHello §aall",
                "[console] §8[§cBroadcast§8] §fHello §aall");
    }

    @Test
    void flyTurnsFlightOnThenOff() throws Exception {
        type("pex group default add servercore.fly", "join Steve");
        // Each call prints allow flight, then flying, then the reply, in the order Fly makes its
        // calls.
        assertEquals("* Steve allow flight true\n* Steve flying true\n[Steve] §aFlight enabled.\n"
                + "* Steve allow flight false\n* Steve flying false\n[Steve] §cFlight disabled.\n", type("Steve: /fly", "Steve: /fly"));
    }

    @Test
    void colorShowsEachCodeInItsOwnColour() throws Exception {
        type("join Steve");
        assertPrinted(type("Steve: /color"), "[Steve] §00 §11 §22 §33 §44 §55 §66 §77", "[Steve] §88 §99 §aa §bb §cc §dd §ee §ff");
    }

    @Test
    void micrusaClearsTheChatOfEveryone() throws Exception {
        type("pex group default add servercore.chatclear", "join Alex", "join Steve");
        String printed = type("Steve: /micrusa");
        // Each player gets 100 blank lines. The cleared notice has text after the prefix, so it is
        // not counted among them.
        assertEquals(100, count(printed, "[Alex] "));
        assertEquals(100, count(printed, "[Steve] "));
        assertPrinted(printed, "[Alex] §aThe chat was cleared by §eSteve§a.");
    }

    @Test
    void permadminListsThePermissionNodes() throws Exception {
        assertPrinted(type("pex group default add servercore.permadmin", "join Steve", "Steve: /permadmin"),
                "[Steve] §6servercore.fly §7/fly", "[Steve] §6servercore.chatclear §7/micrusa");
    }

    @Test
    void servercoreShowsTheVersionAndReloadReadsConfigAgain() throws Exception {
        assertPrinted(type("pex group default add servercore.reload", "join Steve", "Steve: /servercore"), "[Steve] §6ServerCore §ev1.0");
        // Changes config.yml on disk. The new greeting in /motd after reload shows that reload
        // read the file again.
        Files.writeString(file("config.yml"), Files.readString(file("config.yml")).replace("Welcome to", "Hello from"));
        String printed = type("Steve: /servercore reload", "Steve: /motd");
        assertPrinted(printed, "[Steve] §aServerCore has been reloaded.", "[Steve] §eHello from the server, §aSteve§e!");
    }

    @Test
    void chatTakesTheFormatOfConfigAndItsChangeAfterReload() throws Exception {
        // The % in "100% sure" survives because Chat passes the message in as the %2$s argument
        // instead of putting it into the format string.
        assertPrinted(type("pex group default add servercore.reload", "join Alex", "join Steve", "Steve: 100% sure"),
                "[Alex] §7Steve §8» §f100% sure");
        // Chat reads plugin.cfg on each message, so the new separator appears once /servercore
        // reload has refreshed it.
        Files.writeString(file("config.yml"), Files.readString(file("config.yml")).replace("&8»", "&8:"));
        assertPrinted(type("Steve: /servercore reload", "Steve: hi"), "[Alex] §7Steve §8: §fhi");
    }
}
