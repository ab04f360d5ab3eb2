/*
 * Declares the database contract: seven abstract accessors, one per DAO, implemented by
 * AppDatabase_Impl, plus eight VersionMigration constants that chain schema versions 1 through 9.
 */
package com.torrizo.app.data;

import dao.CategoryDao;
import dao.ExpenseProjectDao;
import dao.FundPoolDao;
import dao.QuickButtonDao;
import dao.TransactionDao;
import dao.UndoRecordDao;
import dao.WidgetSnapshotDao;

import database.VersionMigration;

import o1.t_2;

public abstract class AppDatabase extends t_2 {
    /**
     * Each step moves exactly one version forward, so an upgrade from 1 to 9 passes through all
     * eight; the third constructor argument runs 0 to 7, one distinct value per step.
     */
    public static final VersionMigration MIGRATION_1_2 = new VersionMigration(1, 2, 0);
    public static final VersionMigration MIGRATION_2_3 = new VersionMigration(2, 3, 1);
    public static final VersionMigration MIGRATION_3_4 = new VersionMigration(3, 4, 2);
    public static final VersionMigration MIGRATION_4_5 = new VersionMigration(4, 5, 3);
    public static final VersionMigration MIGRATION_5_6 = new VersionMigration(5, 6, 4);
    public static final VersionMigration MIGRATION_6_7 = new VersionMigration(6, 7, 5);
    public static final VersionMigration MIGRATION_7_8 = new VersionMigration(7, 8, 6);
    public static final VersionMigration MIGRATION_8_9 = new VersionMigration(8, 9, 7);

    public abstract TransactionDao transactionDao();

    public abstract CategoryDao categoryDao();

    public abstract WidgetSnapshotDao widgetSnapshotDao();

    public abstract UndoRecordDao undoRecordDao();

    public abstract QuickButtonDao quickButtonDao();

    public abstract FundPoolDao fundPoolDao();

    public abstract ExpenseProjectDao expenseProjectDao();
}
