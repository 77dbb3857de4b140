package servercore.ChatsFormat;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import servercore.ServerCore;

/**
 * Gives every chat line the ChatFormat of config.yml, as the plugin loaded it into cfg. %player%
 * stands for the sender's display name and %message% for the message.
 */
public class Chat implements Listener {

	private final ServerCore plugin;

	public Chat(ServerCore plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		e.setFormat(ChatColor.translateAlternateColorCodes('&', plugin.cfg.getString("ChatFormat"))
				.replace("%player%", "%1$s").replace("%message%", "%2$s"));
	}
}
