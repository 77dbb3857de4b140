/*
 * Lets a player push one permission node to up to ten permission groups at once, by running "pex
 * group <group> add|remove <node>" commands through the server console. The first argument picks a
 * section of Options.yml (Add, Remove, VipAdd, VipRemove, StaffAdd or StaffRemove), whose keys
 * Group1 to Group10 name the groups. The second argument is the node. Denial and
 * unknown-subcommand text comes from Messages.yml with & colour codes translated, while the
 * confirmations and help are hard-coded. Nothing is kept between calls: both YAML files are read
 * from disk at the moment a value is needed, so edits to them apply on the next use.
 */
package servercore;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Bukkit calls onCommand on this executor for each command it is registered for. The method does
 * all the work and keeps no state of its own between invocations.
 */
public class PexFast implements CommandExecutor {
	public final Logger logger = Logger.getLogger("Minecraft");
	private boolean pexEnabled = true;
	public void onEnable() {
	}
	 /**
	  * Returns true on every path except an unknown subcommand. There it returns false, and Bukkit
	  * then sends the sender the command's usage text from plugin.yml.
	  */
	 @SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) {
	      // Senders that are not players, such as the console, are turned away here. The cast to
	      // Player just below would otherwise throw ClassCastException.
	      if (!(sender instanceof Player)) {
	      sender.sendMessage(ChatColor.RED + "You have to be a player for do this!");
	      return true;	  }
			Player p = (Player)sender;
					 // The label is matched instead of the command name, so an invocation through
					 // any other alias skips everything and returns true with no reply.
					 if(alias.equalsIgnoreCase("pexfast")) {
						 // A player without servercore.pexfast gets the PexFast.NoPermission text
						 // with %PLAYER% replaced by their name. That key must exist in
						 // Messages.yml, because its value is dereferenced by replace before
						 // anything is sent.
						 if (!p.hasPermission("servercore.pexfast")) {
								// The messages file is opened by a path relative to the server's
								// working directory, and it is parsed again on every denied
								// attempt.
								YamlConfiguration config = YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Messages.yml"));
								sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("PexFast.NoPermission").replace("%PLAYER%", p.getName())));
		
							return true;
						}
						// Two arguments are needed before any branch reads args[1]. For example,
						// "/pexfast add" gives args ["add"], whose length is 1, so only the help
						// is shown. Arguments after the second are ignored, so "/pexfast add a.b
						// c.d" grants only a.b.
						if (args.length < 2) {
							// Without a permission node only this help is sent, and the method
							// returns true. The help uses literal § codes, unlike the & codes
							// translated from Messages.yml.
							sender.sendMessage("§aCommands");
							// The help lists six subcommands, and each has a branch below. A
							// maintainer adding a branch should add a help line here as well.
							sender.sendMessage("§6/pexfast add §e<perm> §7Add permission");
							sender.sendMessage("§6/pexfast delete §e<perm> §7Remove permission");
							sender.sendMessage("§6/pexfast vip §e<perm> §7Add permission");
							sender.sendMessage("§6/pexfast deletevip §e<perm> §7Remove permission");
							sender.sendMessage("§6/pexfast staff §e<perm> §7Add permission");
							sender.sendMessage("§6/pexfast deletestaff §e<perm> §7Remove permission");
						} else {
							// Subcommands are compared without regard to case. Each branch first
							// sends its confirmation and then dispatches, so the player sees the
							// message whatever the pex commands do. Dispatching as the console
							// sender runs the pex command with console authority rather than the
							// player's own.
							if (args[0].equalsIgnoreCase("delete")) {
								sender.sendMessage("§cPermission removed: §e"+args[1]+"");
								// Worked example: "/pexfast delete fly.use" with Remove.Group1 set
								// to admin dispatches "pex group admin remove fly.use". If a
								// GroupN key is absent, getString yields null, and string
								// concatenation writes the word "null" as the group name.
								Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("Remove.Group1")+" remove "+args[1]+"");
								// Each of these ten lines parses Options.yml again from disk. One
								// invocation therefore reads the file ten times, once per group
								// key.
								Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("Remove.Group2")+" remove "+args[1]+"");
								Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("Remove.Group3")+" remove "+args[1]+"");
								Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("Remove.Group4")+" remove "+args[1]+"");
								Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("Remove.Group5")+" remove "+args[1]+"");
								Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("Remove.Group6")+" remove "+args[1]+"");
								Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("Remove.Group7")+" remove "+args[1]+"");
								Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("Remove.Group8")+" remove "+args[1]+"");
								Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("Remove.Group9")+" remove "+args[1]+"");
								// Group10 is the last key consulted. A Group11 entry in
								// Options.yml would never be read by any branch.
								Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("Remove.Group10")+" remove "+args[1]+"");
									        } else {
								// Same ten-command pattern as the delete branch, but it reads the
								// Add section and uses the verb add.
								if (args[0].equalsIgnoreCase("add")) {
									sender.sendMessage("§aPermission added: §e"+args[1]+"");
									// Bukkit splits command arguments on spaces, so args[1] holds
									// no space and each dispatched line carries exactly one
									// permission node.
									Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("Add.Group1")+" add "+args[1]+"");
									Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("Add.Group2")+" add "+args[1]+"");
									Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("Add.Group3")+" add "+args[1]+"");
									Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("Add.Group4")+" add "+args[1]+"");
									Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("Add.Group5")+" add "+args[1]+"");
									Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("Add.Group6")+" add "+args[1]+"");
									Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("Add.Group7")+" add "+args[1]+"");
									Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("Add.Group8")+" add "+args[1]+"");
									Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("Add.Group9")+" add "+args[1]+"");
									Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("Add.Group10")+" add "+args[1]+"");
								} else {
									// The staff subcommand reads the StaffAdd section and adds the
									// node to each group named there.
									if (args[0].equalsIgnoreCase("staff")) {
										sender.sendMessage("§aPermission added to STAFF: §e"+args[1]+"");
										Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("StaffAdd.Group1")+" add "+args[1]+"");
										Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("StaffAdd.Group2")+" add "+args[1]+"");
										Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("StaffAdd.Group3")+" add "+args[1]+"");
										Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("StaffAdd.Group4")+" add "+args[1]+"");
										Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("StaffAdd.Group5")+" add "+args[1]+"");
										Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("StaffAdd.Group6")+" add "+args[1]+"");
										Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("StaffAdd.Group7")+" add "+args[1]+"");
										Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("StaffAdd.Group8")+" add "+args[1]+"");
										Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("StaffAdd.Group9")+" add "+args[1]+"");
										Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("StaffAdd.Group10")+" add "+args[1]+"");
									} else {
										// The deletestaff subcommand reads the StaffRemove section
										// and removes the node from each group named there.
										if (args[0].equalsIgnoreCase("deletestaff")) {
											sender.sendMessage("§cPermission removed to STAFF: §e"+args[1]+"");
											Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("StaffRemove.Group1")+" remove "+args[1]+"");
											Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("StaffRemove.Group2")+" remove "+args[1]+"");
											Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("StaffRemove.Group3")+" remove "+args[1]+"");
											Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("StaffRemove.Group4")+" remove "+args[1]+"");
											Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("StaffRemove.Group5")+" remove "+args[1]+"");
											Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("StaffRemove.Group6")+" remove "+args[1]+"");
											Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("StaffRemove.Group7")+" remove "+args[1]+"");
											Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("StaffRemove.Group8")+" remove "+args[1]+"");
											Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("StaffRemove.Group9")+" remove "+args[1]+"");
											Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("StaffRemove.Group10")+" remove "+args[1]+"");
										} else {
											// The deletevip subcommand reads the VipRemove
											// section. Its checks sit between staff and vip in
											// this chain, but only one branch can match, so the
											// order does not change the result.
											if (args[0].equalsIgnoreCase("deletevip")) {
												sender.sendMessage("§cPermission removed to VIPS: §e"+args[1]+"");
												Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("VipRemove.Group1")+" remove "+args[1]+"");
												Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("VipRemove.Group2")+" remove "+args[1]+"");
												Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("VipRemove.Group3")+" remove "+args[1]+"");
												Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("VipRemove.Group4")+" remove "+args[1]+"");
												Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("VipRemove.Group5")+" remove "+args[1]+"");
												Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("VipRemove.Group6")+" remove "+args[1]+"");
												Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("VipRemove.Group7")+" remove "+args[1]+"");
												Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("VipRemove.Group8")+" remove "+args[1]+"");
												Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("VipRemove.Group9")+" remove "+args[1]+"");
												Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("VipRemove.Group10")+" remove "+args[1]+"");
											} else {
												// The vip subcommand reads the VipAdd section and
												// adds the node to each group named there.
												if (args[0].equalsIgnoreCase("vip")) {
													sender.sendMessage("§aPermission added to VIPS: §e"+args[1]+"");
													Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("VipAdd.Group1")+" add "+args[1]+"");
													Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("VipAdd.Group2")+" add "+args[1]+"");
													Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("VipAdd.Group3")+" add "+args[1]+"");
													Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("VipAdd.Group4")+" add "+args[1]+"");
													Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("VipAdd.Group5")+" add "+args[1]+"");
													Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("VipAdd.Group6")+" add "+args[1]+"");
													Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("VipAdd.Group7")+" add "+args[1]+"");
													Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("VipAdd.Group8")+" add "+args[1]+"");
													Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("VipAdd.Group9")+" add "+args[1]+"");
													Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex group "+YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Options.yml")).getString("VipAdd.Group10")+" add "+args[1]+"");
												} else {
													// Any other first argument, such as "/pexfast grant
													// x", reaches this branch. It sends the
													// PexFast.UnknownCommand text from Messages.yml with
													// & codes translated, and no pex command is
													// dispatched.
													sender.sendMessage(ChatColor.translateAlternateColorCodes('&', YamlConfiguration.loadConfiguration(new File("plugins/ServerCore/Messages.yml")).getString("PexFast.UnknownCommand")));
													// Returning false here, unlike true everywhere else,
													// makes Bukkit follow the custom message with the
													// registered usage line.
													return false;
												}

											}

										}
									}
								}
							}
						}
						// The help path and all six recognised subcommands end here, so Bukkit
						// adds no usage message after them.
						return true;
					}

		return true;
		}
}
