/* native-lib: see DataSecurity */
