// Stand-in for the host's GoalSelector: runs goals by priority; a running goal blocks those with a higher number that share one of its flags.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GoalSelector {
    private final List<Map.Entry<Integer, Goal>> goals = new ArrayList<>();
    private final Set<Goal> running = new HashSet<>();

    public void addGoal(int priority, Goal goal) {
        int i = 0;
        while (i < goals.size() && goals.get(i).getKey() <= priority) i++;
        goals.add(i, Map.entry(priority, goal));
    }

    // Chooses the goals to run this tick, stops the others, starts the new ones and ticks them all.
    public void tick() {
        List<Goal> next = new ArrayList<>();
        EnumSet<Goal.Flag> taken = EnumSet.noneOf(Goal.Flag.class);
        for (Map.Entry<Integer, Goal> e : goals) {
            Goal g = e.getValue();
            if (Collections.disjoint(taken, g.getFlags()) && (running.contains(g) ? g.canContinueToUse() : g.canUse())) {
                next.add(g);
                taken.addAll(g.getFlags());
            }
        }
        for (Map.Entry<Integer, Goal> e : goals) {
            if (!next.contains(e.getValue()) && running.remove(e.getValue())) e.getValue().stop();
        }
        for (Goal g : next) {
            if (running.add(g)) g.start();
        }
        next.forEach(Goal::tick);
    }
}
