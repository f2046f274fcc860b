<!-- jquery -->
