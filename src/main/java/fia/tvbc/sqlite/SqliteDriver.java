/*
 * Opens JDBC connections to SQLite through the sqlite-jdbc driver, either to a database file named
 * by the caller or to a database packaged as a classpath resource. Both methods apply the same
 * settings: full synchronous writes and auto-commit off, so callers must commit their own
 * transactions. A failed connection prints the message and ends the process with exit status -2
 * instead of throwing.
 */
package fia.tvbc.sqlite;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.sqlite.SQLiteConfig;

public class SqliteDriver {
    
     public Connection connect(String fileName) {
        SQLiteConfig conf = new SQLiteConfig();
        conf.setSynchronous(SQLiteConfig.SynchronousMode.FULL); // Really pay
                                                                // attention to
                                                                // write
                                                                // consistency
        Connection conn = null;
        try {
            conn = DriverManager.getConnection("jdbc:sqlite:" + fileName, conf.toProperties());
            // With auto-commit off, any change made through this connection is lost unless the
            // caller commits it.
            conn.setAutoCommit(false);
        } catch (SQLException e) {
            System.out.println("sqlite driver: " + e.getMessage());
            System.exit(-2);
        }
        return conn;
    }
     
     public Connection refConnect() {
         // The :resource: form makes the driver load the database from the classpath rather than
         // from a file path.
         String dbUrl = "jdbc:sqlite::resource:fia/tvbc/ref/tvbc_ref_tables.db";
         SQLiteConfig conf = new SQLiteConfig();
         conf.setSynchronous(SQLiteConfig.SynchronousMode.FULL); // Really pay
                                                                 // attention to
                                                                 // write
                                                                 // consistency
         Connection conn = null;
         try {
             conn = DriverManager.getConnection(dbUrl, conf.toProperties());
             conn.setAutoCommit(false);
         } catch (SQLException e) {
             System.out.println("sqlite driver: " + e.getMessage());
             System.exit(-2);
         }
         return conn;
     }


}
