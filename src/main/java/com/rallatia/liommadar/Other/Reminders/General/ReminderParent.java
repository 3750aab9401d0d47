package com.rallatia.liommadar.Other.Reminders.General;

import com.rallatia.liommadar._Core.respons.Reminders.ReminderData;

/**
 * Host of the reminder pages; told when the user has set a new time for a reminder so it can be
 * saved.
 */
public interface ReminderParent {
    void timeSetSuccesfully(ReminderData reminderData);
}
