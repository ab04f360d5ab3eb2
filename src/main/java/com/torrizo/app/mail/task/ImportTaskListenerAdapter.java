package com.torrizo.app.mail.task;

/**
 * Keeps a back-reference to the manager; TaskListener declares no methods.
 */
class ImportTaskListenerAdapter implements ImportTask.TaskListener {
    final MailImportManager manager;

    ImportTaskListenerAdapter(MailImportManager importManager) {
        manager = importManager;
    }
}
